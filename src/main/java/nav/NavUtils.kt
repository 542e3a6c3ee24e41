package nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** Finds the NavController of the navigation host that holds a settings fragment. */
object NavUtils {
    fun findNavController(fragment: Fragment): NavController =
        Navigation.findNavController(fragment.requireView())
}
