/*
 * Adapts a (Boolean) -> Unit call by passing the checked value and the stored callback to the
 * item's secondaryContent.
 */
package com.zoho.mobile.callerdetails.settings.ui

class CheckedChangeForwarderLambda(
    private val this_renderItem: SettingItem,
    private val `$onCheckedChange`: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        this_renderItem.secondaryContent.invoke(checked, `$onCheckedChange`)
    }
}
