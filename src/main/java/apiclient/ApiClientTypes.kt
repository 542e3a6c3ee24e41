package apiclient

/**
 * The Play services client-builder types under the names the merged builder code uses; the real
 * play-services-base classes.
 */
typealias ClientInstance = com.google.android.gms.common.api.Api.Client
typealias ConnectionCallback = com.google.android.gms.common.api.internal.ConnectionCallbacks
typealias FailedConnectionListener = com.google.android.gms.common.api.internal.OnConnectionFailedListener
