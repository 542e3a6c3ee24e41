package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Intent

class ChromeTabLauncher(private val chromeTabIntent: Intent, private val activity: BottomSheetHostActivity) : (DataCenterOption) -> Unit {
    override fun invoke(selected: DataCenterOption) {
        // The trimmed accounts server of the choice becomes the server URL. Config is updated
        // before launch, so the opened flow sees this selection.
        AppConfig.defaultConfig.serverUrl = selected.dataCenter.url.trim()
        AppConfig.defaultConfig.defaultUrl = selected

        // setFlags replaces any flags the intent already carried.
        chromeTabIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )

        if (activity !is Activity) {
            chromeTabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(chromeTabIntent)
        } else activity.startActivity(chromeTabIntent)
    }
}
