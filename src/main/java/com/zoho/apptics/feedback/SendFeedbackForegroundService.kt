/*
 * Foreground service that makes one upload attempt for FeedbackHelper.lastFeedbackRowId and
 * reports the outcome through notifications. onCreate creates the channel and enters the
 * foreground with a progress notification. onStartCommand uploads on an IO coroutine, maps the
 * result to a FeedbackSendStatus and posts a success or retry notification. It then stops the
 * service, and onDestroy posts that outcome again. Every notification uses the same id, so each
 * one replaces the one before it.
 */
package com.zoho.apptics.feedback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsUtils
import com.zoho.apptics.core.feedback.FeedbackUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendFeedbackForegroundService : Service() {

    /**
     * Lazy, so the module's uploader is first read when a send starts, not when the service is
     * constructed.
     */
    private val feedbackManager by lazy { FeedbackHelper.feedbackModule.feedbackService }
    private val channelId = "apptics_feedback_channel"
    /**
     * Written by the upload coroutine and read again in onDestroy. It stays INTITAL until an
     * upload returns.
     */
    internal var sendStatus: FeedbackSendStatus = FeedbackSendStatus.INTITAL
    private val notificationId = 1
    private val retryRequestCode = 503
    /**
     * Separate request codes keep the retry and delete PendingIntents apart, so
     * FLAG_UPDATE_CURRENT refreshes only the extras of its own intent.
     */
    private val deleteRequestCode = 204

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists with the same id is allowed, so this runs safely
        // on every start.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                channelId, getString(
                    R.string.notification_channel_name
                ), NotificationManager.IMPORTANCE_LOW
            )
        )

        val notificationBuilder = Notification.Builder(this, channelId)

        // With indeterminate set to true, the max and current progress values are ignored and an
        // ongoing spinner is shown.
        val notification = notificationBuilder.setContentTitle(getString(R.string.notification_channel_name)).setContentText(getString(R.string.notification_processing)).setProgress(100,1,true).setSmallIcon(FeedbackHelper.notificationIcon).setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true).setOngoing(true).build()
        // A service started with startForegroundService must call startForeground promptly or the
        // system stops the app. Calling it here does this before any slow upload begins.
        startForeground(notificationId, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The scope is a new one, unrelated to the service's lifecycle. Each start command
        // launches its own upload of the current row id, and each coroutine writes to sendStatus.
        CoroutineScope(Dispatchers.IO).launch {

            sendStatus = sendFeedback()

            when (sendStatus) {

                // RETRY and FAILURE both show the same retry notification; only the log text
                // differs.
                FeedbackSendStatus.RETRY -> {

                    AppticsUtils.logAppticsDebug(TAG, "Status retry", AppticsComponent.listeners)
                    showRetryNotification()
                }

                FeedbackSendStatus.SUCCESS -> {
                    AppticsUtils.logAppticsDebug(TAG, "Status success", AppticsComponent.listeners)
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            channelId, getString(
                                R.string.notification_channel_name
                            ), NotificationManager.IMPORTANCE_LOW
                        )
                    )
                    val notificationBuilder = Notification.Builder(this@SendFeedbackForegroundService, channelId)
                    val notification = notificationBuilder.setContentTitle(getString(R.string.notification_channel_name)).setContentText(getString(R.string.notification_success)).setProgress(0,0,false).setSmallIcon(FeedbackHelper.notificationIcon).setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true).setOngoing(false).build()
                    val notificationManagerCompat = NotificationManagerCompat.from(this@SendFeedbackForegroundService)
                    notificationManagerCompat.notify(null, notificationId, notification)
                    // Clearing the row id stops a later retry or delete tap from acting on the row
                    // that was just sent.
                    FeedbackHelper.lastFeedbackRowId = -1
                }

                FeedbackSendStatus.FAILURE -> {
                    AppticsUtils.logAppticsDebug(TAG, "Status failure", AppticsComponent.listeners)
                    showRetryNotification()

                }

                else -> {
                    AppticsUtils.logAppticsDebug(TAG, "Status initial", AppticsComponent.listeners)
                }
            }
            // A final status ends the service, as sendFeedbackSuspendLambda does; onDestroy then
            // posts the outcome again once the foreground notification is gone.
            if (sendStatus != FeedbackSendStatus.INTITAL) stopSelf()
        }

        // If the process is killed, the system does not recreate the service, as the row id held
        // in memory would be lost.
        return START_NOT_STICKY
    }

    /**
     * Maps the uploader's result by enum name: "SUCCESS" and "RETRY" keep their meaning, and any
     * other name becomes FAILURE.
     */
    suspend fun sendFeedback(): FeedbackSendStatus {

        val row = (feedbackManager as FeedbackUploader)
            .uploadFeedback(
                FeedbackHelper.lastFeedbackRowId,
            )
        val result = when (row.name) {
            "SUCCESS" -> FeedbackSendStatus.SUCCESS
            "RETRY" -> FeedbackSendStatus.RETRY
            else -> FeedbackSendStatus.FAILURE
        }

        return result
    }


    /**
     * Both intents carry the row id, because FeedbackReceiver restores lastFeedbackRowId from that
     * extra before acting. The delete intent fires when the user swipes the notification away. The
     * Retry button sends the retry intent.
     */
    private fun showRetryNotification() {
        val retryIntent = Intent(this, FeedbackReceiver::class.java)
        retryIntent.action = "RETRY"
        retryIntent.putExtra(FeedbackHelper.feedbackRowIdKey, FeedbackHelper.lastFeedbackRowId)
        val retryPendingIntent = PendingIntent.getBroadcast(
            this,
            retryRequestCode,
            retryIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val deleteIntent = Intent(this, FeedbackReceiver::class.java)
        deleteIntent.action = "DELETE"
        deleteIntent.putExtra(FeedbackHelper.feedbackRowIdKey, FeedbackHelper.lastFeedbackRowId)
        val deletePendingIntent = PendingIntent.getBroadcast(
            this,
            deleteRequestCode,
            deleteIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(FeedbackHelper.notificationIcon)
            .setContentText(getString(R.string.notification_description))
            .setOngoing(false)
            .setDeleteIntent(deletePendingIntent)
            .addAction(
                0,
                getString(R.string.notification_button_retry),
                retryPendingIntent
            ) // Add the "Retry" button action
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * If the service is destroyed before any upload has returned, the status is still INTITAL and
     * no notification is posted. The SUCCESS branch also resets the row id to -1 again.
     */
    override fun onDestroy() {
        super.onDestroy()
        when (sendStatus) {
            FeedbackSendStatus.FAILURE -> {
                showRetryNotification()
            }
            FeedbackSendStatus.SUCCESS -> {
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId, getString(
                            R.string.notification_channel_name
                        ), NotificationManager.IMPORTANCE_LOW
                    )
                )
                val notificationBuilder2 = Notification.Builder(this, channelId)
                notificationBuilder2.setContentTitle(getString(R.string.notification_channel_name)).setContentText(getString(R.string.notification_success)).setProgress(0,0,false).setSmallIcon(FeedbackHelper.notificationIcon).setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true).setOngoing(false).build()
                val notificationManagerCompat = NotificationManagerCompat.from(this)
                notificationManagerCompat.notify(null, notificationId, notificationBuilder2.build())
                FeedbackHelper.lastFeedbackRowId = -1
            }
            FeedbackSendStatus.RETRY -> {
                showRetryNotification()
            }
            else -> {
                sendStatus = FeedbackSendStatus.INTITAL
            }
        }
    }
}
