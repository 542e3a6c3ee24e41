/*
 * Pairs a button's display label with the action that runs when it is clicked.
 */
package calls

data class CallButton(val buttonDisplayName: String, val clickListener: () -> Unit)
