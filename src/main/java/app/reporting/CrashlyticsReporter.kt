// Stand-in for the crash reporting service that the app sets up at start (it is not served here).
// It only marks reporting as set up and logs; crashes are still tracked by the analytics SDK's crash
// module, which ApplicationClass registers with ModuleLoader.
package app.reporting

import android.util.Log

object CrashlyticsReporter {

    var isSetUp = false
        private set

    fun setup() {
        isSetUp = true
        Log.i("CrashlyticsReporter", "crash reporting service not available; stand-in set up")
    }
}
