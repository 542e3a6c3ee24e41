/*
 * No-argument callback that hands its adapter to EditListAdapter.notifyAfterItemAnimations when
 * invoked.
 */
package com.zoho.mobile.aklist.editlist.ui.adapter

internal class AnimationCompletionCallback(private val adapter: EditListAdapter) : () -> Unit {
    override fun invoke() {
        EditListAdapter.notifyAfterItemAnimations(adapter)
    }
}
