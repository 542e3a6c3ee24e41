/*
 * Turns a key function that takes an index and an item into a key lookup by index alone.
 */
package com.zoho.zcaller.ui.screen

class ItemKeyLambda(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    public override operator fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
