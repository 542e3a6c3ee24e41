package com.zoho.apptics.feedback.ui

import android.database.Cursor
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import i1.t_2
import i1.u_2
import i1.v_2
import z2.h_2

// The mode selects which behaviour this shared callback performs.
internal class MultiModeCallback(private val mode: Int) : OnApplyWindowInsetsListener, u_2, h_2 {
    /**
     * Modes 0 and 2 pad only the top by the status bar. Mode 1 pads the sides and bottom by the
     * navigation bar. Any other inset mode pads every side by system bars plus cutout.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                val systemBars =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars())
                v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
            }

            1 -> {
                val systemBars =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(systemBars.left, v.paddingTop, systemBars.right, systemBars.bottom)
            }

            2 -> {
                val systemBars =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars())
                v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
            }

            else -> {
                val systemBars =
                    insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                    )
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                // Only this branch consumes the insets, so children see none. The other modes pass
                // them on unchanged.
                return WindowInsetsCompat.CONSUMED
            }
        }
        return insets
    }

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
