package com.zoho.apptics.core

/**
 * The SDK's features. Each registered module answers one of these as its key; featureId is the
 * module id sent to the server in "moduleids".
 */
enum class AppticsFeature(val featureId: Int) {
    ANALYTICS(1),
    CRASH_TRACKER(2),
    IN_APP_FEEDBACK(3),
    IN_APP_UPDATE(4),
    IN_APP_RATING(5),
    REMOTE_CONFIG(6),
    CROSS_PROMOTION(7),
    LOGGER(8),
    PNS(9)
}

/**
 * The category that AppticsUtils.findVersionCode looks up is the feature itself.
 */
typealias FeatureCategory = AppticsFeature
