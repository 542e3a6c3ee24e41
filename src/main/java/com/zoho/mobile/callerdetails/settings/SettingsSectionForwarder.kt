/*
 * Adapts SettingsPanel.Banner to the (Composer, Int) lambda shape. It forwards the stored
 * receiver, modifier and color value, and passes changed with bit 1 set; the int given to invoke
 * is not used.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callerid.MessagingApp

internal class SettingsSectionForwarder(
    private val tmp0Rcvr: SettingsPanel,
    private val modifier: Modifier,
    appData: MessagingApp?,
    private val colorResource: Long,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    private var appData: MessagingApp? = null

    override operator fun invoke(
        composer: Composer,
        int: Int,
    ) {
        SettingsPanel.Banner(tmp0Rcvr, androidx.compose.ui.r_2.of(modifier), colorResource, androidx.compose.runtime.t_2.of(composer), changed or 1)
    }
}
