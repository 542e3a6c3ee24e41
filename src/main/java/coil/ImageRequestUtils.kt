/*
 * Helpers for image requests: they decide whether a request may load at an inexact size and choose
 * the drawable to show.
 */
package coil

import android.graphics.drawable.Drawable
import android.widget.ImageView

import targets.ImageViewTarget

internal object ImageRequestUtils {
	val defaults = coil.request.b_2()

	fun allowsInexactSize(request: coil.request.i): Boolean {
		// Cases 0 and 1 fix the answer outright; only case 2 inspects the request's size resolvers
		// and target.
		return when (androidx.compose.animation.core.g_2.f(request.I)) {
			0 -> false
			1 -> true
			2 -> {
				val definedSizeResolver = request.G.b
				val sizeResolver = request.x
				// Inexact size is allowed when no size resolver was defined and the active
				// resolver is a c_2.
				if (definedSizeResolver == null && sizeResolver is coil.size.c_2) {
					true
				} else {
					// Otherwise the target must be an ImageViewTarget whose view is, by reference,
					// the same ImageView held by the j_2 resolver.
					val target = request.c
					target is ImageViewTarget && sizeResolver is coil.size.j_2 &&
						target.view is ImageView && target.view === (sizeResolver as coil.size.e_2).a
				}
			}
			else -> throw NoWhenBranchMatchedException()
		}
	}

	/**
	 * Priority runs error drawable, then errorResId, then placeholder. A resource ID of 0 gives
	 * null, and if h0 returns null the call throws IllegalStateException.
	 */
	fun resolvePlaceholder(
		request: coil.request.i,
		error: Drawable?,
		errorResId: Int?,
		placeholder: Drawable?,
	): Drawable? = when {
		error != null -> error

		errorResId != null -> when (errorResId) {
			0 -> null
			else -> com.bumptech.glide.d_2.h0(request.a, errorResId)
				?: kotlin.error("Invalid resource ID: $errorResId")
		}

		else -> placeholder
	}
}
