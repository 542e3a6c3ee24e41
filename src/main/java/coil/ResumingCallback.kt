/*
 * Bridges an okhttp Call to a coroutine continuation: responses resume it, and failures resume it
 * only when the call was not cancelled. As a function, kind 0 cancels the call and any other kind
 * forwards to n_2.f.
 */
package coil

import java.io.IOException

import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.load.java.M
import kotlin.reflect.jvm.internal.impl.load.java.n_2

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResumingCallback(
	private val function: Any?,
	private val kind: Int,
	private val continuation: Any?,
) : Callback, (Any?) -> Any? {

	override fun invoke(cause: Any?): Any? {
		when (kind) {
			0 -> {
				// Throwables from cancel are swallowed, so the handler always returns Unit.
				try {
					(function as Call).cancel()
				} catch (_: Throwable) {
				}
				return Unit
			}

			else -> {
				(function as n_2).f(continuation as c_2, cause as c_2)
				return Unit
			}
		}
	}

	override fun onFailure(call: Call, e: IOException) {
		// A cancelled call's failure is dropped without resuming the continuation.
		if (!call.isCanceled()) {
			val error = M.d(e)
			val continuation = continuation as kotlinx.coroutines.j_2
			continuation.resumeWith(error)
		}
	}

	/**
	 * Resumes the continuation with the Response object itself.
	 */
	override fun onResponse(call: Call, response: Response) {
		val continuation = continuation as kotlinx.coroutines.j_2
		continuation.resumeWith(response)
	}
}
