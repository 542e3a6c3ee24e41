package util

import android.content.res.Resources
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlin.math.roundToInt

/**
 * Small helpers merged under one name: unit conversions for the list widgets (dp values of the UI
 * models to pixels of this display), a Room write off the main thread, an immutable list copy.
 */
object MathUtils {

    /** Pixels for the given dp, rounded to the nearest whole pixel. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = (dp * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()

    /** Runs the callable in a transaction of the database on Room's query executor. */
    @JvmStatic
    suspend fun <R> execute(database: RoomDatabase, callable: Callable<R>): R =
        CoroutinesRoom.execute(database, true, callable)

    @JvmStatic
    fun <T> toImmutable(items: List<T>): PersistentList<T> = items.toPersistentList()
}
