package com.zoho.apptics.core.feedback

// The short name the app's service factory (app.global) builds the uploader under.
internal typealias K_2 = FeedbackUploader
