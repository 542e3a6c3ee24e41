package keys

import android.database.Cursor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Column lookups for the app's hand-written Room queries, as Room's generated code does them. */
object CursorColumnUtils {

    /** The column's index, also found under a quoted or table-prefixed name; -1 when missing. */
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)

    /** As [getColumnIndex], but a missing column throws IllegalArgumentException. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(cursor, name)

    /**
     * The lowered form of a composable that hands each lifecycle event of [lifeCycleOwner] to
     * [onEvent] (owner, event) while it is in the composition, and stops observing when it leaves
     * or the owner changes.
     */
    @JvmStatic
    fun observeLifecycleEvents(
        lifeCycleOwner: LifecycleOwner,
        onEvent: Function2<Any?, Any?, Unit>,
        composer: Composer,
        changed: Int,
        @Suppress("UNUSED_PARAMETER") default: Int
    ) {
        val content: @Composable () -> Unit = { ObserveLifecycleEvents(lifeCycleOwner, onEvent) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    @Composable
    private fun ObserveLifecycleEvents(lifeCycleOwner: LifecycleOwner, onEvent: Function2<Any?, Any?, Unit>) {
        DisposableEffect(lifeCycleOwner) {
            val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
            lifeCycleOwner.lifecycle.addObserver(observer)
            onDispose { lifeCycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    /**
     * navigation-compose's NavGraphBuilder.composable(route): [route]'s destination shows
     * [content], a screen's composable lambda, with the destination's scope and back-stack entry.
     */
    @JvmStatic
    fun addRoute(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }
}
