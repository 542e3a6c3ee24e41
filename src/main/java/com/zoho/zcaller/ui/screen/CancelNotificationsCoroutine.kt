/*
 * Cancels every notification this app has posted, through the application instance's system
 * notification manager.
 */
package com.zoho.zcaller.ui.screen

import android.app.NotificationManager
import android.content.Context
import com.zoho.zcaller.ApplicationClass

internal suspend fun cancelNotificationsCoroutine() =
    (ApplicationClass.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
