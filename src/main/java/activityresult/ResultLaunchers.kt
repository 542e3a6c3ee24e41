package activityresult

import androidx.activity.result.ActivityResultLauncher

/**
 * The permission request launcher the permission screen is handed: it launches the request for
 * the phone permissions (an array of permission names). The screen names it by both names.
 */
typealias ResultLauncher = ActivityResultLauncher<Array<String>>

typealias ManagedResultLauncher = ActivityResultLauncher<Array<String>>
