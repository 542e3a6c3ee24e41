package com.zoho.zcaller.db

import android.content.SharedPreferences

import androidx.room.RoomDatabase

import app.metadata.CallSettingDao
import app.metadata.ObjectHolder

/**
 * Room database exposing the module and field metadata DAOs.
 */
abstract class AppDataBase : RoomDatabase() {
    abstract fun moduleMetaDao(): ObjectHolder
    abstract fun fieldMetaDao(): CallSettingDao

    companion object {

        /**
         * Null until some caller assigns it.
         */
        @JvmField
        var instance: AppDataBase? = null

        @JvmField
        var preferences: SharedPreferences? = null
    }
}
