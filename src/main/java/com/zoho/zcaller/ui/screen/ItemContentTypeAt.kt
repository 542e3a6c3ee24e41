/*
 * Returns content type 1 for every index, so all rows share one type.
 */
package com.zoho.zcaller.ui.screen

import calls.model.DeviceContact

class ItemContentTypeAt(
    private val items: List<DeviceContact>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val contact = items[index]
        return 1
    }
}
