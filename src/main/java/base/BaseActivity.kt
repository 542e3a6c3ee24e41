package base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

/**
 * Common base of the app's activities: an AppCompat activity, so that the Compose screens can set
 * their content and the sign-in screens can show dialog fragments.
 */
open class BaseActivity : AppCompatActivity() {

    /** The fragment manager that the activity's dialog fragments are shown on. */
    fun hostFragmentManager(): FragmentManager = supportFragmentManager
}
