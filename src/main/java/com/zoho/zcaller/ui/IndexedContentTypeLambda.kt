/*
 * Maps a list index to the content type of the item at that index, so an out-of-range index
 * throws.
 */
package com.zoho.zcaller.ui

class IndexedContentTypeLambda(private val contentType: Function1<Any, Any?>, private val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
