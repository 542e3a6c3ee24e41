package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zoho.zcaller.ui.CallerDetailsModuleSettingsActivity

/**
 * Not AndroidX: the app's click actions that R8 merged under this name, chosen by [kind] and run on
 * [owner]. Kind 1 is the "Caller details" row of the call-log settings: it opens the caller-details
 * module settings from the context. Kind 2 is the cancel button of an alert on an activity: it
 * closes that activity.
 */
class d_2(private val owner: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val context = owner as Context
                context.startActivity(Intent(context, CallerDetailsModuleSettingsActivity::class.java))
            }
            else -> (owner as Activity).finish()
        }
        return Unit
    }
}
