/*
 * Low-level image helpers: bitmap config constants, a shared empty header set, quiet closing, MIME
 * lookup from a URI string, an asset-URI check, and mapping dimensions to pixel bounds.
 */
package coil

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap

import com.google.android.gms.internal.play_billing.J_2

import java.io.Closeable

import kotlin.collections.E_2
import kotlin.text.o_2

import okhttp3.Headers

internal object ImageUtils {
	val allowedConfigs = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
	val hardwareConfig = Bitmap.Config.HARDWARE
	/**
	 * A single empty okhttp Headers instance, built once when the object initialises and shared by
	 * every caller.
	 */
	val emptyHeaders = Headers.Builder().build()

	/**
	 * Only checked exceptions are swallowed; RuntimeExceptions are rethrown so programming errors
	 * still surface.
	 */
	fun closeQuietly(closeable: Closeable) {
		try {
			closeable.close()
		} catch (e: RuntimeException) {
			throw e
		} catch (_: Exception) {
		}
	}

	fun getMimeType(map: MimeTypeMap, uri: String?): String? {
		// Null or blank input returns null before any string trimming or lookup.
		if (uri.isNullOrBlank()) return null
		var extension: String = uri
		extension = o_2.v0(extension, '#')
		extension = o_2.v0(extension, '?')
		extension = o_2.r0('/', extension, extension)
		extension = o_2.r0('.', extension, "")
		// MimeTypeMap returns null for an extension it does not recognise, so callers must handle
		// null.
		return map.getMimeTypeFromExtension(extension)
	}

	/**
	 * Requires the file scheme and compares E_2.h1 of the path segments with "android_asset".
	 */
	fun isAndroidAsset(uri: Uri): Boolean =
		uri.scheme == ContentResolver.SCHEME_FILE && E_2.h1(uri.pathSegments) == "android_asset"

	// coil's Dimension.toPx(scale), the scale passed as its ordinal (0 FILL, 1 FIT).
	fun toPx(size: coil.size.Dimension, nullDefault: Int): Int =
		if (size is coil.size.Dimension.Pixels) size.px else when (androidx.compose.animation.core.g_2.f(nullDefault)) {
			// A Pixels size always returns its own px; other dimensions become Int.MIN_VALUE in
			// case 0 and Int.MAX_VALUE in case 1.
			0 -> Int.MIN_VALUE
			1 -> Int.MAX_VALUE
			else -> throw NoWhenBranchMatchedException()
		}
}
