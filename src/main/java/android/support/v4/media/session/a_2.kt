package android.support.v4.media.session

import android.content.Context
import analytics.CallCategory
import analytics.CallSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import app.util2.SearchHeader
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.d_2
import com.zoho.zcaller.ui.MainActivity
import com.zoho.zcaller.ui.screen.ItemContent
import com.zoho.zcaller.ui.screen.RecentHistoryViewModel
import com.zoho.zcaller.ui.screen.loadMoreCoroutine
import com.zoho.zcaller.ui.screen.loadNextPage
import com.zoho.zcaller.util.CallHelper
import widgets.Widgets
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.p_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.r_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.ComposeUtils
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem
import com.zoho.mobile.callerdetails.settings.ui.SettingsItem
import com.zoho.zcaller.R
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
    @Suppress("UNCHECKED_CAST")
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

        /**
         * The recents tab (main screen 0): the device's calls, newest first, under day headers
         * (RecentHistoryViewModel), a further page loaded as the list nears its end. A spinner
         * shows until the first page arrives and an empty log shows its message; tapping a call
         * calls its number again. The search bar above it opens the search screen (SearchHeader).
         */
        @JvmStatic
        fun j(activity: MainActivity, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = { Recents(activity) }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }

        @Composable
        private fun Recents(activity: MainActivity) {
            val viewModel: RecentHistoryViewModel = viewModel()
            val items by viewModel.items.collectAsState()
            val listState = rememberLazyListState()
            // Five rows before the end the next page is asked for; the view model ignores the ask
            // while a page loads or when none is left.
            val shouldLoadMore = remember(listState) {
                derivedStateOf {
                    val info = listState.layoutInfo
                    (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 5
                }
            }
            LaunchedEffect(shouldLoadMore.value) {
                loadMoreCoroutine({ viewModel.loadNextPage() }, shouldLoadMore)
            }
            val onCallClick: (CallUiState) -> Unit = { call ->
                CallHelper.startCall(activity, call.number, CallCategory.DIRECT, CallSource.HOME)
            }
            val list = items
            Column {
                SearchHeader(activity)
                when {
                    list == null -> d_2.d(Modifier.fillMaxSize())
                    list.isEmpty() -> Widgets.EmptyState(R.drawable.phone_icon_018, activity.getString(R.string.no_recent_calls), currentComposer, 0)
                    else -> LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                        items(list.size, itemContent = ItemContent(list as List<ScreenBase>, onCallClick) as @Composable LazyItemScope.(Int) -> Unit)
                    }
                }
            }
        }

        /**
         * A copy of a menu list's text item, every field kept (the data class's copy() with its
         * defaults); the search results and the click listener get the copy.
         */
        @JvmStatic
        fun v(item: Any): MLItem.MLSingleItem.MLTextItem = (item as MLItem.MLSingleItem.MLTextItem).copy()

        /** The day header of the recents list: [text] in the secondary colour, medium weight. */
        @JvmStatic
        @Composable
        fun k(text: String, modifier: Modifier) {
            Text(
                text = text,
                modifier = r_2.unwrap(modifier).padding(vertical = 8.dp),
                color = colorResource(R.color.sys_content_secondary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        /** [k] in the lowered form of the text styles: changed flags, default bits, composer. */
        @JvmStatic
        fun k(changed: Int, default: Int, composer: Composer, modifier: Modifier?, text: String) {
            val content: @Composable () -> Unit = { k(text, modifier ?: Modifier) }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }

        /**
         * One entry of the recents list: a day header, or a call's row that hands its call to
         * [onContactClick] when tapped (ComposeUtils.CallHistoryItem).
         */
        @JvmStatic
        fun l(item: ScreenBase, onContactClick: (CallUiState) -> Any?, composer: Composer, changed: Int) {
            when (item) {
                is HeaderItem -> {
                    val content: @Composable () -> Unit = { k(item.date, Modifier.padding(horizontal = 16.dp)) }
                    (content as (Composer, Int) -> Unit).invoke(composer, 0)
                }
                is HistoryItem -> ComposeUtils.CallHistoryItem(item.history, onContactClick as (Any?) -> Any?, t_2.of(composer), 0)
            }
        }

        /** SettingsItem.renderTitle, whose body R8 moved here: the row, drawn while it is visible. */
        @JvmStatic
        fun e(item: SettingsItem, composer: p_2, changed: Int) {
            val content: @Composable () -> Unit = { item.renderTitle() }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }

        /**
         * A settings row's card: its title across the card, in [modifier] (which brings the
         * card's padding and the row's click).
         */
        @JvmStatic
        fun a(item: SettingsItem, modifier: Modifier, composer: p_2, changed: Int) {
            val content: @Composable () -> Unit = {
                Box(modifier = r_2.unwrap(modifier).fillMaxWidth().padding(vertical = 12.dp)) {
                    SettingTitle(item)
                }
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }

        @Composable
        private fun SettingTitle(item: SettingsItem) {
            Text(
                text = item.title,
                color = colorResource(R.color.sys_content_primary),
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        /** A settings row's subtitle, when it has one: up to three lines in the secondary colour. */
        @JvmStatic
        fun m(item: SettingsItem, composer: p_2, changed: Int) {
            val content: @Composable () -> Unit = {
                val subtitle = item.subtitle
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        color = colorResource(R.color.sys_content_secondary),
                        fontSize = 14.sp,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }

        /**
         * material's Surface(modifier, shape, color, contentColor, border, elevation, content) in
         * the lowered form, with the colours packed: a null modifier or shape gives the default.
         */
        @JvmStatic
        fun n(
            modifier: Modifier?,
            shape: CornerBasedShape?,
            color: Long,
            contentColor: Long,
            border: BorderStroke?,
            elevation: Float,
            content: (Composer, Int) -> Any?,
            composer: p_2,
            changed: Int,
            default: Int
        ) {
            val surface: @Composable () -> Unit = {
                Surface(
                    modifier = modifier?.let { r_2.unwrap(it) } ?: Modifier,
                    shape = shape ?: RectangleShape,
                    color = Color(color.toULong()),
                    contentColor = Color(contentColor.toULong()),
                    border = border,
                    elevation = elevation.dp
                ) {
                    content(currentComposer, 0)
                }
            }
            (surface as (Composer, Int) -> Unit).invoke(composer, 0)
        }

        /** Compose foundation's ScrollableState.scrollBy(value): scrolls by the drag delta. */
        @JvmStatic
        suspend fun Q(state: ScrollableState, value: Float): Float = state.scrollBy(value)
    }
}
