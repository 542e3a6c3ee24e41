package com.zoho.accounts.zohoaccounts

import android.content.Intent
import android.os.Bundle
import androidx.core.view.G_2
import androidx.core.view.b0_2
import base.BaseActivity
import insets.InsetsListener

/**
 * Transparent host activity that displays the DC picker as a bottom sheet.
 */
class BottomSheetHostActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_VALUE = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Allow the DC picker bottom sheet to draw below the status bar
        // and behind the navigation bar.
        b0_2.a(window, false)
        G_2.u(
            window.decorView,
            InsetsListener(23)
        )

        window.setBackgroundDrawableResource(android.R.color.transparent)

        // Defaults to -1 when the extra is absent. The value is passed unchanged to both the
        // picker and ChromeTabActivity.
        val urlFor = intent.getIntExtra("com.zoho.accounts.url_for", DEFAULT_VALUE)

        val chromeIntent = Intent(this, ChromeTabActivity::class.java).apply {
            putExtra("com.zoho.accounts.url_for", urlFor)
        }

        DcPickerDialogFragment().apply {
            arguments = Bundle().apply { putInt("com.zoho.accounts.url_for", urlFor) }
            // The host activity finishes on dismissal, and closing the sheet without choosing
            // is allowed.
            shouldFinishActivityOnDismiss = true
            isSelectionRequired = false
            dismissListener = null
            // A chosen data center opens ChromeTabActivity with the same url_for.
            onSelected = ChromeTabLauncher(chromeIntent, this@BottomSheetHostActivity)
        }.show(hostFragmentManager(), "dc_switch_bottom_sheet")
    }
}
