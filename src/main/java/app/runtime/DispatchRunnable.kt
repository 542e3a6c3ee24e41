/*
 * Carries three untyped arguments and an integer kind, so one Runnable class can hold several
 * different deferred jobs. run() casts the arguments to the types that kind expects, so callers
 * must pass them in that order or get a ClassCastException. Kind 0 starts loading emoji font
 * metadata on the given executor. Kind 1 sets a view's content and fades in a second view. Kind 2
 * ends a view transition and passes the holder on. Any kind outside 0 to 3 adjusts a decor view
 * rect.
 */
package app.runtime

import app.services2.ServiceLocator

import com.bumptech.glide.d_2
import com.google.android.gms.internal.play_billing.J_2

import java.util.concurrent.ThreadPoolExecutor

// Runs one of several deferred tasks, chosen by kind.
class DispatchRunnable(
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val locator = firstArg as ServiceLocator
                val init = secondArg as J_2
                val executor = thirdArg as ThreadPoolExecutor
                try {
                    val provider = d_2.r(locator.appContext)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The loader runs its work on the given executor.
                    val loader = provider.metadataLoader as FontMetadataLoader
                    // The write happens under loader.lock, so it is synchronized with any other
                    // access made under that lock.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    (provider.metadataLoader as Initializer).initialize(EmojiLoadCallback(init, executor))
                } catch (throwable: Throwable) {
                    // On any failure, including a missing provider, the callback receives the
                    // throwable and the executor is shut down, because no load will use it.
                    init.C(throwable)
                    executor.shutdown()
                }
            }
            1 -> {
                val newView = firstArg as android.view.View
                val result = secondArg
                val placeholder = thirdArg as android.view.View
                // A TextView needs result to be a String. An ImageView takes a Bitmap, or
                // otherwise a Drawable, and any other type throws.
                if (newView is android.widget.TextView) newView.text = result as String
                if (newView is android.widget.ImageView) {
                    if (result is android.graphics.Bitmap) newView.setImageBitmap(result)
                    else newView.setImageDrawable(result as android.graphics.drawable.Drawable)
                }
                // The placeholder is made visible at alpha 0 first, then animates to fully opaque
                // over 500 ms.
                placeholder.alpha = 0f
                placeholder.visibility = android.view.View.VISIBLE
                placeholder.animate().alpha(1f).setDuration(500L)
            }
            2 -> {
                val parent = firstArg as android.view.ViewGroup
                val view = secondArg as android.view.View
                val holder = thirdArg as androidx.fragment.app.e_2
                parent.endViewTransition(view)
                holder.c.a.c(holder)
            }
            3 -> {
                val backward = firstArg as androidx.fragment.app.H0_2
                val forward = secondArg as androidx.fragment.app.H0_2
                val manager = thirdArg as androidx.fragment.app.p_2
                val backwardFragment = backward.c
                val forwardFragment = forward.c
                val transaction = androidx.fragment.app.v0_2.a
                if (manager.o) forwardFragment.enterTransitionCallback else backwardFragment.enterTransitionCallback
            }
            else -> {
                // firstArg is not read in this branch.
                val decorView = secondArg as android.view.View
                val outRect = thirdArg as android.graphics.Rect
                androidx.fragment.app.C0_2.j(decorView, outRect)
            }
        }
    }
}
