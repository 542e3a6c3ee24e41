package com.zoho.zcaller.ui.screen

import android.app.NotificationManager
import android.content.Context
import core.AppContextProvider

/**
 * Cancels every notification this app has posted, not only the ones about calls.
 */
internal suspend fun cancelNotificationsCoroutine() =
    (AppContextProvider.appContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
