/*
 * Holds SharedPreferences alongside a mutable PreferencesState that starts as null.
 */
package prefs

import android.content.SharedPreferences

internal class PreferencesStore(val preferences: SharedPreferences) {
	var state: PreferencesState? = null
}
