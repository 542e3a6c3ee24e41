package com.zoho.apptics.core.engage

// The short name the app's service factory (app.global) builds the engagement manager under.
internal typealias q = EngagementManager
