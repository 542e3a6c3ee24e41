package owner

/**
 * What a sheet or screen attaches its Compose content to: the activity that owns the lifecycle, the
 * saved state and the view models (its callers hand in the activity itself).
 */
typealias StateOwner = androidx.activity.ComponentActivity
