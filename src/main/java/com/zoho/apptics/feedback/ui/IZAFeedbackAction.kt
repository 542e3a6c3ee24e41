package com.zoho.apptics.feedback.ui

/**
 * What the feedback view model is built with; FeedbackUiState is the app's implementation.
 */
interface IZAFeedbackAction
