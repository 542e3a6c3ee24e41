package app.metadata

import com.zoho.accounts.zohoaccounts.B_2
import com.zoho.accounts.zohoaccounts.ManageActivity

/**
 * ManageActivity's holder for its account menu: the signed-in user's email, the auth helper and
 * the activity. The switch-user menu reads the email as [payload] and the activity as [owner]
 * (also [extra]).
 */
class CallSettingDao {
    @JvmField
    val kind: Int
    @JvmField
    val owner: Any?
    @JvmField
    val second: Any?
    @JvmField
    val payload: Any?

    /** The activity, under the name SwitchUserMenuClickListener reads. */
    val extra: Any?
        get() = owner

    constructor(activity: ManageActivity, value: String, callback: B_2) {
        kind = 9
        owner = activity
        payload = value
        second = callback
    }
}
