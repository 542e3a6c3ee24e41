/*
 * Fetches caller details for a number within five seconds and returns null on any handled failure.
 * A timeout posts a timed-out toast on the main thread, while other failures post a network toast
 * only when offline. Every handled failure is logged and tracked with the TIMEOUT extra.
 */
package com.zoho.zcaller.interactor

import app.analytics2.ModuleTracker
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.callerid.CallerData
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.R
import com.zoho.zcaller.repository.CallerDetailsRepository
import com.zoho.zcaller.util.CallHelper.isNetworkConnected
import com.zoho.zcaller.util.CallHelper.logException
import com.zoho.zcaller.util.CallHelper.postToast
import com.zoho.zcaller.util.CallHelper.writeDebugLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun fetchCallerDetailsWithTimeout(phoneNumber: String): CallerData? =
	try {
		withTimeout(timeMillis = 5000L) {
			CallerDetailsRepository.instance.fetchCallerDetails(phoneNumber)
		}
	} catch (exception: Exception) {
		// TimeoutCancellationException is a subclass of CancellationException, so it is kept here
		// for handling, while other cancellations are rethrown so the calling coroutine stays
		// cancelled.
		if (exception is CancellationException && exception !is TimeoutCancellationException) throw exception
		logException(exception)
		writeDebugLog("Exception occurred :: ${exception.stackTraceToString()}")
		if (exception is TimeoutCancellationException) {
			val message = ApplicationClass.instance.getString(R.string.timed_out_error_2)
			// The toast has to be shown from the main thread
			Handler(Looper.getMainLooper()).post { Toast.makeText(ApplicationClass.instance, message, Toast.LENGTH_SHORT).show() }
		} else if (!isNetworkConnected()) {
			postToast(resId = R.string.network_connection_error)
		}
		val tracker = ModuleTracker("", 7)
		tracker.updateEvent(screen = "CALLER_DETAILS", categoryName = "FAILURE", label = "CLICK", extra = "TIMEOUT", subItem = tracker.moduleName)
		tracker.dispatch()
		// The null result tells callers that no caller data is available.
		null
	}
