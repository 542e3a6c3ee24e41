package com.zoho.apptics.feedback

/**
 * The screen orientation reported with feedback and crashes; the ordinal is the value sent
 * (1 portrait, 2 landscape).
 */
enum class ScreenOrientation {
    UNDEFINED,
    PORTRAIT,
    LANDSCAPE
}
