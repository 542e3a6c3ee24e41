package app.lifecycle

/** Marks a receiver of application lifecycle callbacks. */
interface AppLifecycleCallbacks
