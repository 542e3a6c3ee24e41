// Stand-in for an R8-renamed library class: Room's CoroutinesRoom.execute under a shrunk name.
// Only the member the code calls that is library code is here; it hands on to the real Room.
package P7

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

class e_2 private constructor() {
    companion object {
        /** CoroutinesRoom.execute(db, inTransaction = false, signal, callable) */
        @JvmStatic
        suspend fun <R> w(db: RoomDatabase, signal: CancellationSignal, callable: Callable<R>): R =
            CoroutinesRoom.execute(db, false, signal, callable)
    }
}
