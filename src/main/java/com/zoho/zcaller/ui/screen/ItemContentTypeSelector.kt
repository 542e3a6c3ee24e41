/*
 * Gives an index-based content type by applying contentType to items[index]. A null result makes
 * the cast to Any throw.
 */
package com.zoho.zcaller.ui.screen

import calls.model.DeviceContact

class ItemContentTypeSelector(
    private val contentType: (DeviceContact) -> Any?,
    private val items: List<DeviceContact>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index]) as Any
    }
}
