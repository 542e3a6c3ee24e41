/*
 * Turns a per-item content-type function into the index-based form a lazy list calls.
 */
package com.zoho.zcaller.ui.composable

class ItemContentTypeLambda(
    val contentType: (Any?) -> Any?,
    val items: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
