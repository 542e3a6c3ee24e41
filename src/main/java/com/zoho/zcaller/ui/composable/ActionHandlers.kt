package com.zoho.zcaller.ui.composable

/** What WrappedAction mode 2 hands its action to: runs it and gives back its result. */
object ActionHandlers {
    @JvmStatic
    fun invokeAction(action: () -> Any?): Any? = action.invoke()
}
