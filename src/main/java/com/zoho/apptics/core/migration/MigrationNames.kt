package com.zoho.apptics.core.migration

// The short name the app's service factory (app.global) builds the legacy migration check under.
typealias e_2 = MigrationChecker
