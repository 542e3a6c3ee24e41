/*
 * Callback that finishes the delay-issue screen and ignores its string argument.
 */
package com.zoho.mobile.callerdetails.ui.calllog

internal class DelayIssueCloseAction(
    private val screen: CallLogDelayIssueScreen
) : (String?) -> Unit {

    override fun invoke(notifSubModuleName: String?) {
        screen.finish()
    }
}
