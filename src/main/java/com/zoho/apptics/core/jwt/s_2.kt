package com.zoho.apptics.core.jwt

import android.content.Context

/**
 * The provider of the event transport's work scheduler (the role R8 merged into JwtManager2):
 * each get() builds a new scheduler from the context, event store and scheduler config providers.
 */
class s_2 : x6.a_2 {
    @JvmField
    var pending: Any? = null
    @JvmField
    var target: Any? = null
    @JvmField
    val owner: Any?
    @JvmField
    var handler: Any? = null

    constructor(contextProvider: x6.a_2, valueProvider: x6.a_2, optionProvider: x6.a_2) {
        val defaultProvider: E3.e_2 = B2.a_2.b
        owner = contextProvider
        handler = valueProvider
        pending = optionProvider
        target = defaultProvider
    }

    override fun get(): Any {
        val context = (owner as x6.a_2).get() as Context?
        val storage = (handler as x6.a_2).get() as z2.d_2?
        val config = (pending as x6.a_2).get() as y2.b_2?
        (target as x6.a_2).get() as B2.b_2?
        return y2.d_2(context, storage, config)
    }
}
