package com.zoho.apptics.ui

/**
 * What the settings view model is built with: the consent state of AppticsPromptState.
 */
typealias SettingAction = AppticsPromptState
