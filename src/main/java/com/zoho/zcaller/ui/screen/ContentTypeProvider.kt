/*
 * Maps a lazy list index to the content type computed for that entry.
 */
package com.zoho.zcaller.ui.screen

internal class ContentTypeProvider(
    private val contentType: (ScreenBase) -> Any?,
    private val items: List<ScreenBase>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
