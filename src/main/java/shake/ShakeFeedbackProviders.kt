package shake

import com.zoho.apptics.feedback.AppticsFeedbackModuleImpl
import com.zoho.apptics.feedback.ShakeDetector
import com.zoho.apptics.feedback.ShakeFeedbackLifecycleObserver
import com.zoho.apptics.feedback.ShakeFeedbackManager

/**
 * The shake-to-feedback parts of the feedback module, each made on first use: the manager that
 * holds the shake detector, and the activity observer that starts and stops listening.
 */
object ShakeFeedbackProviders {
    val feedbackManagerLazy: Lazy<ShakeFeedbackManager> = lazy {
        ShakeFeedbackManager(AppticsFeedbackModuleImpl.context, ShakeDetector())
    }

    val lifecycleObserverLazy: Lazy<ShakeFeedbackLifecycleObserver> = lazy {
        ShakeFeedbackLifecycleObserver(feedbackManagerLazy.value)
    }
}
