/*
 * Derives a row key by applying key to items[index]. A null key makes the cast to Any throw.
 */
package com.zoho.zcaller.ui.screen

import calls.model.DeviceContact

class ItemKeySelector(
    private val key: (DeviceContact) -> Any?,
    private val items: List<DeviceContact>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index]) as Any
    }
}
