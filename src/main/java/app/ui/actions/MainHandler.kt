package app.ui.actions

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainHandler {
    companion object {
        @JvmField
        val zero = 0

        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Handler.createAsync exists only from API 28. On older systems the reflective call fails,
         * and runCatching absorbs it.
         */
        init {
            // Built eagerly; a failure is swallowed and the result is not kept.
            val mainHandler = runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
        }

        // Obtains an asynchronous Handler through Handler.createAsync, looked up reflectively.
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // Throws when the method is missing. Callers outside the init block get no such
            // protection.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
    }
}
