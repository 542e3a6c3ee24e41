// coil's view-target request manager look-up that R8 merged into ImageUtils. Nothing in the app
// calls it and the served coil does this work, so this file stays out of the build (see
// build/excluded.txt).
package coil

import android.view.View

import coil.request.w_2

internal object ImageUtilsLibraryRoles {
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
}
