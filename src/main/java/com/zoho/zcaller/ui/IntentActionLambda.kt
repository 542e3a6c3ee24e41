package com.zoho.zcaller.ui

import android.content.Intent

/**
 * The deep-link confirm dialog's actions on the link's [intent]: kind 1 (call later) closes the
 * link's task without loading the organisation; kind 2 (the organisation is loaded) routes the
 * link as it came. Both return true, as the dialog's button actions do.
 */
class IntentActionLambda(
    private val activity: DeepLinkingActivity,
    private val intent: Intent,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> activity.finishAndRemoveTask()
            else -> activity.routeIntent(intent)
        }
        return true
    }
}
