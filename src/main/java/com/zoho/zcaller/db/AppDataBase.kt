/*
 * Room database declaring module and field metadata DAOs. A companion holds a single process-wide
 * instance, built on first request with double-checked locking.
 */
package com.zoho.zcaller.db

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room
import androidx.room.q

import app.metadata.FieldMetaDao
import app.metadata.ObjectHolder

abstract class AppDataBase : q() {
    abstract fun moduleMetaDao(): ObjectHolder
    abstract fun fieldMetaDao(): FieldMetaDao

    companion object {

        /**
         * Null until [getDatabase] builds it.
         */
        @JvmField
        var instance: AppDataBase? = null

        @JvmField
        var preferences: SharedPreferences? = null

        /** The app's database, built on first use and kept in [instance]. */
        @JvmStatic
        fun getDatabase(context: Context): AppDataBase? {
            // The second check inside the lock stops two callers that both saw null from building
            // two databases. The application context is used so the database does not keep a
            // reference to the caller's context.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, "app_database")
                    .build()
                    .also { instance = it }
            }
        }
    }
}
