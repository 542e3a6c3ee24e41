package coil

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap

import coil.request.w_2

import com.google.android.gms.internal.play_billing.J_2

import java.io.Closeable

import kotlin.collections.E_2
import kotlin.text.o_2

import okhttp3.Headers

internal object ImageUtils {
	val allowedConfigs = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
	val hardwareConfig = Bitmap.Config.HARDWARE
	val emptyHeaders = Headers.Builder().build()

	fun closeQuietly(closeable: Closeable) {
		try {
			closeable.close()
		} catch (e: RuntimeException) {
			throw e
		} catch (_: Exception) {
		}
	}

	fun getMimeType(map: MimeTypeMap, uri: String?): String? {
		// Null or blank URIs return null without consulting the map.
		if (uri.isNullOrBlank()) return null
		var extension: String = uri
		extension = o_2.v0(extension, '#')
		extension = o_2.v0(extension, '?')
		extension = o_2.r0('/', extension, extension)
		extension = o_2.r0('.', extension, "")
		return map.getMimeTypeFromExtension(extension)
	}

	// The request manager is cached as a view tag under this resource id.
	fun getRequestManager(view: View): w_2 {
		val existing = view.getTag(2131362044) as? w_2
		if (existing != null) return existing

		// The tag is read again under the view lock, so concurrent callers end up sharing one
		// instance.
		synchronized(view) {
			val synchronizedExisting = view.getTag(2131362044) as? w_2
			if (synchronizedExisting != null) return synchronizedExisting

			val requestManager = w_2()
			// The manager is registered for attach and detach callbacks before it is stored as the
			// tag.
			view.addOnAttachStateChangeListener(requestManager)
			view.setTag(2131362044, requestManager)
			return requestManager
		}
	}

	/**
	 * Only file-scheme URIs can match.
	 */
	fun isAndroidAsset(uri: Uri): Boolean =
		uri.scheme == ContentResolver.SCHEME_FILE && E_2.h1(uri.pathSegments) == "android_asset"

	fun getSizeDimension(size: J_2, nullDefault: Int): Int =
		if (size is coil.size.a_2) size.x else when (androidx.compose.animation.core.g_2.f(nullDefault)) {
			0 -> Int.MIN_VALUE
			1 -> Int.MAX_VALUE
			else -> throw NoWhenBranchMatchedException()
		}
}
