package com.zoho.apptics.core

/**
 * The module state is one class, SdkState; the SDK's files name it under these two names as well.
 */
typealias AppticsComponent = SdkState
typealias AppticsModule = SdkState
