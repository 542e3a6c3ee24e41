package com.zoho.zcaller.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import com.zoho.zcaller.start.AppStart
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the job tests read of a screen: the Compose nodes that show text, and their clicks. */
object Screens {
    /** Runs the main looper and waits for background work until [done] holds, or fails after [seconds]. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun nodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<RootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun SemanticsNode.text(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)).joinToString(" ")

    /** Every text the Compose content under [root] shows (an activity's, or a dialog's window). */
    fun texts(root: View): List<String> = nodes(root).map { it.text() }.filter { it.isNotEmpty() }

    /** Every text the activity's Compose content shows. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Clicks the clickable node whose text contains [text]; [press] may be another press, such as a long one. */
    fun click(activity: Activity, text: String, press: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick) =
        press(nodes(activity.window.decorView).first { text in it.text() && press in it.config }, press)

    /** Presses the keypad's key [key]: the node whose first text is the key (a number field holding it shows it only
     *  as its editable text). */
    fun key(activity: Activity, key: Char) = press(nodes(activity.window.decorView)
        .first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == key.toString() && SemanticsActions.OnClick in it.config })

    private fun press(node: SemanticsNode, press: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.OnClick) {
        node.config[press].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether the activity shows a progress indicator (the loader over its screen). */
    fun showsLoader(activity: Activity): Boolean =
        nodes(activity.window.decorView).any { SemanticsProperties.ProgressBarRangeInfo in it.config }

    /** Keeps a PNG of what the activity shows, as target/screens/[name].png. */
    fun picture(activity: Activity, name: String) = AppStart.picture(activity.window.decorView, File("target/screens/$name.png"), activity.window)

    /** The same for a view in a window of its own (an overlay). */
    fun picture(root: View, name: String) = AppStart.picture(root, File("target/screens/$name.png"))
}

/** The view and every view under it (shared with the tests that read plain views). */
internal fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
