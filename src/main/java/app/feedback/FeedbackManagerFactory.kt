/*
 * Builds a new g_2 on every call from FeedbackModule.session's value.
 */
package app.feedback

import com.zoho.apptics.feedback.g_2

object FeedbackManagerFactory : () -> g_2 {
    override fun invoke(): g_2 {
        return g_2(FeedbackModule.session.value)
    }
}
