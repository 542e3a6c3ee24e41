package functions

/** A function of no arguments that Java classes of the app implement and hand to Kotlin code. */
interface ZeroArgAction<out R> : () -> R
