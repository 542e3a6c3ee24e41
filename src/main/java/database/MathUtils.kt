package database

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/**
 * Runs a DAO's query callable off the main thread, cancellable through the signal (Room's
 * CoroutinesRoom.execute, outside a transaction), under the name the crash count query uses.
 */
object MathUtils {
    suspend fun <R> execute(db: RoomDatabase, cancellationSignal: CancellationSignal, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, false, cancellationSignal, callable)
}
