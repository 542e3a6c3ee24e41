package com.zoho.apptics.core.network

/**
 * Sends one request to the Apptics server and answers with its ApiResponse (HttpPostCall never
 * throws for a failed call). useApi asks for the short timeouts. The SDK's files send through
 * this function under the names below.
 */
suspend fun executeRequest(network: NetworkMarker, useApi: Boolean, requestConfig: NetworkRequestConfig): ApiResponse =
    HttpPostCall(requestConfig, useApi).execute()

suspend fun performRequest(network: NetworkMarker, useApi: Boolean, requestConfig: NetworkRequestConfig): ApiResponse =
    executeRequest(network, useApi, requestConfig)

suspend fun sendNetworkRequest(network: NetworkMarker, useApi: Boolean, requestConfig: NetworkRequestConfig): ApiResponse =
    executeRequest(network, useApi, requestConfig)

suspend fun NetworkMarker.sendRequest(useApi: Boolean, requestConfig: NetworkRequestConfig): ApiResponse =
    executeRequest(this, useApi, requestConfig)

suspend fun NetworkMarker.createRequest(useApi: Boolean, requestConfig: NetworkRequestConfig): ApiResponse =
    executeRequest(this, useApi, requestConfig)
