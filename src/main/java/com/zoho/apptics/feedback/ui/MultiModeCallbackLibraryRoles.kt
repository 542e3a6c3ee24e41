package com.zoho.apptics.feedback.ui

import android.database.Cursor
import i1.t_2
import i1.u_2
import i1.v_2
import z2.h_2

// The roles of MultiModeCallback that R8 merged in from libraries (a transport-runtime cursor
// function, mode 9, and a loader callback, modes 4 to 7); nothing in the app constructs them.
internal class MultiModeCallbackLibraryRoles(private val mode: Int) : u_2, h_2 {
    /**
     * Mode 9 returns the first column of the next row as a Long, or null when no row is left. Any
     * other mode returns whether the cursor has rows.
     */
    override fun a(c: Any?): Any? {
        val cursor = c as Cursor
        return when (mode) {
            9 -> {
                if (cursor.moveToNext()) {
                    cursor.getLong(0)
                } else {
                    null
                }
            }

            else -> cursor.count > 0
        }
    }

    /**
     * Modes outside 4 to 7 all fall through to d.
     */
    override fun b(loader: t_2, data: v_2, success: Boolean) {
        when (mode) {
            4 -> loader.b(data)
            5 -> loader.g(data)
            6 -> loader.a(data)
            7 -> loader.c()
            else -> loader.d()
        }
    }
}
