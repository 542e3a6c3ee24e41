package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.p_2
import app.ui.util.ComposeUtils
import calls.model.DeviceContact
import host.HostActivity

/**
 * A search result row's body: the contact's card with [searchText] highlighted, opening the
 * contact through [showContactDetails]. Rows of the call-log section (kind 0) and of the device
 * contacts section (kind 1) draw alike.
 */
@Suppress("UNCHECKED_CAST")
class SearchContactItemContentLambda(
    private val activity: HostActivity,
    private val contact: DeviceContact,
    private val searchText: String,
    private val showContactDetails: (DeviceContact) -> Unit,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            // Flags 24 leave showInfoIcon and isClickable at their defaults (true).
            ComposeUtils.ContactCard(activity, contact, searchText, false, false, showContactDetails as (Any?) -> Any?, composer as p_2, 0, 24)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
