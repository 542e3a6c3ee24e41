package app.lifecycle

/** Marks a source of application lifecycle events. */
interface LifecycleSource
