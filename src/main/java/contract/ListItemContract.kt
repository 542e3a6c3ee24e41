package contract

/**
 * A row of the menu list as the adapter drives it: its divider shown or hidden, and refresh, which
 * gives the row its selected look.
 */
interface ListItemContract {
    fun showDivider()
    fun hideDivider()
    fun refresh()
}
