// Stand-in for Play services' ApiException under the name the code gives it, apierrors.ApiError.
// A typealias: the real exception is made and thrown.
package apierrors

typealias ApiError = com.google.android.gms.common.api.ApiException
