/*
 * Returns null for every index after reading items[index], so an index outside the list still
 * throws.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import kotlin.jvm.internal.Lambda

@Suppress("LocalVariableName")
class LazyItemKeyLambda(
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
