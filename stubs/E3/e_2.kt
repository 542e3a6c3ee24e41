// Stand-in for the obfuscated name E3.e_2 as Play review's ReviewManager implementation, built around the review
// service (O3.b_2). Without a binding to the Play Store's review service, the real manager fails each request
// with PLAY_STORE_NOT_FOUND; no binding can be had here, so this one does the same.
package E3

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.model.ReviewErrorCode

class e_2(@Suppress("UNUSED_PARAMETER") service: O3.b_2) : ReviewManager {
    override fun requestReviewFlow(): Task<ReviewInfo> =
        Tasks.forException(ReviewException(ReviewErrorCode.PLAY_STORE_NOT_FOUND))

    override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
        Tasks.forException(ReviewException(ReviewErrorCode.PLAY_STORE_NOT_FOUND))
}
