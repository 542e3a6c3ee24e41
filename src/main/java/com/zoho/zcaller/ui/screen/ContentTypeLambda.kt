/*
 * Gives every list index content type 0, after first reading its item as a DeviceContact.
 */
package com.zoho.zcaller.ui.screen

import calls.model.DeviceContact

class ContentTypeLambda(
    private val items: List<Any>,
) : (Int) -> Any {
    public override operator fun invoke(index1: Int): Any {
        val item = items[index1] as DeviceContact

        return 0
    }

}
