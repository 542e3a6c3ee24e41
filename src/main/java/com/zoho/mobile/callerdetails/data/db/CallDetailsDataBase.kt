package com.zoho.mobile.callerdetails.data.db

import android.content.SharedPreferences
import androidx.room.RoomDatabase
import data.query.CallDetailsDao

abstract class CallDetailsDataBase : RoomDatabase() {
    abstract fun callDetailsDao(): CallDetailsDao

    companion object {
        /**
         * Both start null, and nothing in this class assigns them.
         */
        @JvmField
        var instance: CallDetailsDataBase? = null

        @JvmField
        var preferences: SharedPreferences? = null
    }
}
