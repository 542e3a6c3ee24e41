package com.zoho.apptics.core.user

/**
 * The user row the network calls hand on is the AppticsUserInfo entity.
 */
internal typealias UserEntity = AppticsUserInfo
