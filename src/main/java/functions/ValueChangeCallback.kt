package functions

/** A function of one argument that Java classes of the app implement and hand to Kotlin code. */
interface ValueChangeCallback : (Any?) -> Any?
