/*
 * Gets the key for an index by passing the index and items[index] to key.
 */
package com.zoho.mobile.callerdetails.settings

class ItemKeyFunction(private val key: (Int, Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }

}
