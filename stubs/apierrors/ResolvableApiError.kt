// Stand-in for Play services' ResolvableApiException under the name the code gives it,
// apierrors.ResolvableApiError. A typealias: the real exception is made and thrown.
package apierrors

typealias ResolvableApiError = com.google.android.gms.common.api.ResolvableApiException
