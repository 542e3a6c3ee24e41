package base

import androidx.fragment.app.FragmentManager

/**
 * Common base of the app's activities: an AppCompat activity (h_2, its shrunk name, which the
 * lists cast their host to), so that the Compose screens can set their content and the sign-in
 * screens can show dialog fragments.
 */
open class BaseActivity : h.h_2() {

    /** The fragment manager that the activity's dialog fragments are shown on. */
    fun hostFragmentManager(): FragmentManager = supportFragmentManager
}
