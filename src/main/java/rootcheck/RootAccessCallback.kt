package rootcheck

/** Told when the user lets the app go on although the device is rooted. */
interface RootAccessCallback {
    fun onAccessApproved()
}
