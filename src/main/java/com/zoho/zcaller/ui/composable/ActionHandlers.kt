package com.zoho.zcaller.ui.composable

import functions.ZeroArgAction

/** What WrappedAction mode 2 hands its action to: runs it and gives back its result. */
object ActionHandlers {
    @JvmStatic
    fun invokeAction(action: ZeroArgAction<*>): Any? = action.invoke()
}
