/*
 * Returns a new m_2, made by its no-argument constructor, on every call.
 */
package app.feedback

import com.zoho.apptics.feedback.m_2

object FeedbackConfigFactory : () -> m_2 {
    override fun invoke(): m_2 {
        return m_2()
    }
}
