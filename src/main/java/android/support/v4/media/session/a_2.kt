package android.support.v4.media.session

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.text.platform.h_2
import app.tasks.SwitchTask
import calls.model.CallUiState
import coil.decode.DecodeUtils
import coil.size.Scale
import com.zoho.zcaller.interactor.AppInteractor
import com.zoho.zcaller.ui.screen.HeaderItem
import com.zoho.zcaller.ui.screen.HistoryItem
import com.zoho.zcaller.ui.screen.ScreenBase
import java.util.Date
import java.util.TimeZone
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy

/**
 * App code and library helpers that R8 merged under this shrunk name. So far: a scroll helper, coil's size multiplier, the recents list grouping
 * and the caller-ID overlay's animations.
 */
class a_2 private constructor() {
    companion object {
        /** How long the caller-ID overlay's slide, fade and value changes take. */
        private const val OVERLAY_ANIMATION_MS = 300L

        /**
         * coil's DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)
         * with the Scale passed as its ordinal (0 FILL, 1 FIT).
         */
        @JvmStatic
        fun u(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Int): Double =
            DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, Scale.entries[scale])

        /**
         * Groups recent calls, newest first, under a header for each day ("Today", "Yesterday" or
         * the date). [lastHeader] is the day the list shown so far ends with: a next page that
         * starts on that day adds no second header for it.
         */
        @JvmStatic
        fun T(lastHeader: String?, calls: List<CallUiState>): List<ScreenBase> {
            val items = ArrayList<ScreenBase>()
            var header = lastHeader
            for (call in calls) {
                val day = AppInteractor.formatRelativeDate(Date(call.date), TimeZone.getDefault())
                if (day != header) {
                    items.add(HeaderItem(day))
                    header = day
                }
                items.add(HistoryItem(call))
            }
            return items
        }

        /**
         * Slides the caller-ID overlay [view] to [translationX] (0 brings it back in place, a
         * screen width either way moves it off screen); when the slide ends, the overlay's removal
         * listener, if given, removes it (SwitchTask 6). [defaults] are the default-argument bits
         * of the callers, which pass no duration.
         */
        @JvmStatic
        fun A(view: View, translationX: Float, removalListener: h_2?, defaults: Int) {
            view.animate().cancel()
            view.animate()
                .translationX(translationX)
                .setDuration(OVERLAY_ANIMATION_MS)
                .withEndAction(SwitchTask(removalListener, 6))
                .start()
        }

        /** Fades the caller-ID overlay [view] out; then its removal listener removes it. */
        @JvmStatic
        fun z(view: View, removalListener: h_2?) {
            view.animate().cancel()
            view.animate()
                .alpha(0f)
                .setDuration(OVERLAY_ANIMATION_MS)
                .withEndAction(SwitchTask(removalListener, 6))
                .start()
        }

        /** Shows [text] in an overlay's [view] with a short fade out and in. */
        @JvmStatic
        fun y(view: TextView, text: String) {
            crossFade(view) { view.text = text }
        }

        /** Shows [drawable] in an overlay's [view] with a short fade out and in. */
        @JvmStatic
        fun y(view: ImageView, drawable: Drawable?) {
            crossFade(view) { view.setImageDrawable(drawable) }
        }

        private fun crossFade(view: View, change: () -> Unit) {
            view.animate().cancel()
            view.animate().alpha(0f).setDuration(OVERLAY_ANIMATION_MS / 2).withEndAction {
                change()
                view.animate().alpha(1f).setDuration(OVERLAY_ANIMATION_MS / 2).start()
            }.start()
        }

        /** Compose foundation's ScrollableState.scrollBy(value): scrolls by the drag delta. */
        @JvmStatic
        suspend fun Q(state: ScrollableState, value: Float): Float = state.scrollBy(value)
    }
}
