/*
 * Places the dialog body inside a container call, passing it the r0.b value sized with 300f, a
 * u.e_2.a shape sized with 16f and the purple_dark theme color. The dialog's close callback
 * arrives as invoke's first argument. Together with the stored image, title, fragment and positive
 * callback, it goes into a new AlertDialogContent.
 */
package com.zoho.mobile.callerdetails.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.util.PermissionUtils

internal class AlertDialogWrapper(
    private val imageResource: Int,
    private val title: String,
    private val fragment: BaseCallerIdSettingsFragment,
    private val onPositiveButtonClick: () -> Unit,
) : (() -> Unit, Composer, Int) -> Unit {
    override operator fun invoke(
        closeAction: () -> Unit,
        composer: Composer,
        int: Int,
    ) {
        // If int and 0xe is 0, bit 4 or bit 2 is added from h(closeAction): int 16 with h false
        // gives 18, and 18 and 0x5b is 18, so z() is consulted; int 0 with h true gives 4, whose
        // mask is 0, so the body is drawn.
        var dirty = int
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if ((composer as t_2).h(closeAction)) 4 else 2
        }
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as t_2
            if (composerImpl.z()) {
                composerImpl.N()
                return
            }
        }
        // A new AlertDialogContent is allocated on each call that reaches here, capturing this
        // call's closeAction and dirty value.
        M3.b_2.h(
            androidx.compose.foundation.layout.r0.b(androidx.compose.foundation.layout.r0.a, 300f),
            u.e_2.a(16f),
            PermissionUtils.getThemeColor(composer, R.attr.purple_dark),
            0.0f,
            androidx.compose.runtime.internal.e_2.b(
                composer,
                2057085752,
                AlertDialogContent(imageResource, title, fragment, closeAction, dirty, onPositiveButtonClick),
            ),
            composer,
            1572870,
            56,
        )
    }
}
