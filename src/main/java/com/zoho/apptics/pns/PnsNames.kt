package com.zoho.apptics.pns


// The short name the app's service factory (app.global) builds the push stats manager under.
internal typealias m_2 = PnStatsManager
