package com.zoho.apptics.core.jwt

// The names app.global's factories build the JWT parts under.
internal typealias l_2 = JwtManager
internal typealias D_2 = JwtRepository
internal typealias o_2 = JwtRepository
