/*
 * Builds a row key by passing both the index and items[index] to key, for callers that have only
 * the index.
 */
package com.zoho.zcaller.ui.screen

import calls.model.DeviceContact

class ItemKeyByIndex(
    private val key: Function2<Int, DeviceContact, Any>,
    private val items: List<DeviceContact>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
