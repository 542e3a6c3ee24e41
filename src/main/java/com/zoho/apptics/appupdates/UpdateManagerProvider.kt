package com.zoho.apptics.appupdates

import app.global.AppServices

/**
 * Note: context holds the reference for the lifetime of the app since it is called as application context
 */
internal object UpdateManagerProvider : () -> M3.a_2 {

    override fun invoke(): M3.a_2 {
        val context = AppServices.appContext
        val component =
            synchronized(M3.b_2::class.java) {
                if (M3.b_2.a == null) {
                    // Falls back to the given context when applicationContext is null.
                    val appContext = context.applicationContext ?: context
                    M3.b_2.a = M3.d_2(H2.g_2(appContext, 0.toByte()))
                }
                M3.b_2.a
            }

        return component.u.n() as M3.a_2
    }
}
