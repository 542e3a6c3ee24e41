package app.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Builds Room databases. The builder keeps the settings under the short names its callers set
 * (i: open-helper factory, l: migrations required, m: destructive migration allowed on
 * downgrade) and hands them to Room's own builder in b().
 */
object DatabaseBuilders {
    @JvmStatic
    fun <T : RoomDatabase> create(context: Context, name: String, klass: Class<T>): Builder<T> =
        Builder(context, name, klass)

    class Builder<T : RoomDatabase>(
        private val context: Context,
        private val name: String,
        private val klass: Class<T>
    ) {
        @JvmField
        var i: SupportSQLiteOpenHelper.Factory? = null

        @JvmField
        var l: Boolean = true

        @JvmField
        var m: Boolean = false

        /** Builds the database. */
        fun b(): T {
            val builder = Room.databaseBuilder(context, klass, name)
            i?.let { builder.openHelperFactory(it) }
            // Room sets these two flags only in pairs: no migrations required with destructive
            // downgrade, or migrations required with destructive downgrade.
            if (m) {
                if (l) builder.fallbackToDestructiveMigrationOnDowngrade() else builder.fallbackToDestructiveMigration()
            }
            return builder.build()
        }
    }
}
