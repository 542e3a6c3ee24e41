package app.functions

/** The app's Kotlin suppliers implement the function of no arguments under this name. */
typealias ZeroArgAction = functions.ZeroArgAction<Any?>
