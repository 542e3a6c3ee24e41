/*
 * Builds a new n_2 on every call from e_2.b.g() and FeedbackModule.config's value.
 */
package app.feedback

import com.zoho.apptics.feedback.e_2
import com.zoho.apptics.feedback.n_2

object FeedbackSessionFactory : () -> n_2 {
    override fun invoke(): n_2 {
        return n_2(e_2.b.g(), FeedbackModule.config.value)
    }
}
