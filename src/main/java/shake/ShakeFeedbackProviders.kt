package shake

import app.feedback.FeedbackConfigFactory
import app.feedback.FeedbackManagerFactory
import app.feedback.FeedbackSessionFactory
import com.zoho.apptics.feedback.ShakeDetector
import com.zoho.apptics.feedback.ShakeFeedbackLifecycleObserver
import com.zoho.apptics.feedback.ShakeFeedbackManager

/**
 * The shake-to-feedback parts of the feedback module, each made on first use by the app's
 * factories: the shake detector (config), the manager that holds it (session), and the activity
 * observer that starts and stops listening.
 */
object ShakeFeedbackProviders {
    val config: Lazy<ShakeDetector> = lazy(FeedbackConfigFactory)

    val feedbackManagerLazy: Lazy<ShakeFeedbackManager> = lazy(FeedbackSessionFactory)

    val lifecycleObserverLazy: Lazy<ShakeFeedbackLifecycleObserver> = lazy(FeedbackManagerFactory)

    val session: Lazy<ShakeFeedbackManager>
        get() = feedbackManagerLazy
}
