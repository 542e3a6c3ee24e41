/*
 * Declares the Room database type that exposes CallDetailsDao, with companion fields for a shared
 * instance, shared preferences and an AppServices object.
 */
package com.zoho.mobile.callerdetails.data.db

import android.content.SharedPreferences
import androidx.room.q
import app.services.AppServices
import data.query.CallDetailsDao

abstract class CallDetailsDataBase : q() {
    abstract fun callDetailsDao(): CallDetailsDao

    companion object {
        /**
         * Null until code outside this class assigns it.
         */
        @JvmField
        var instance: CallDetailsDataBase? = null

        @JvmField
        var preferences: SharedPreferences? = null

        /** Opens the database (AppServices.getDatabase); LoadCallDetailsCoroutine reaches it here. */
        @JvmField
        val converter = AppServices(0)
    }
}
