package dialog

/** What a dialog button does when pressed. */
fun interface DialogAction {
    fun perform()
}
