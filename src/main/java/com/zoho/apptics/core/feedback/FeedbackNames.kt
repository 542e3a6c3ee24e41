package com.zoho.apptics.core.feedback

// The short name the app's service factory (app.global) builds the uploader under; its argument
// names follow the constructor's order.
internal typealias K_2 = FeedbackUploader

internal fun K_2(
    context: android.content.Context,
    module: com.zoho.apptics.core.AppticsDbHolder,
    deviceInfo: com.zoho.apptics.core.device.DeviceInfoRepository,
    user: com.zoho.apptics.core.user.UserManager,
    network: com.zoho.apptics.core.network.NetworkRequestManager,
) = FeedbackUploader(context, module, deviceInfo, user, network)
