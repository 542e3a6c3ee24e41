/*
 * Maps a lazy list index to the key computed for that entry.
 */
package com.zoho.zcaller.ui.screen

internal class ItemKeyProvider(
    private val key: (ScreenBase) -> Any?,
    private val items: List<ScreenBase>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index]) as Any
}
