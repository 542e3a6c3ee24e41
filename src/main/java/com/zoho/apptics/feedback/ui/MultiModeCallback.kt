/*
 * Turns window insets into view padding, and the constructor mode chooses which insets and sides
 * are used. Modes 0 and 2 set only the top padding from the status bars. Mode 1 sets the left,
 * right and bottom padding from the navigation bars and keeps the top. Any other mode pads all
 * four sides from the system bars plus the display cutout.
 */
package com.zoho.apptics.feedback.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

// The mode selects which behaviour this shared callback performs.
internal class MultiModeCallback(private val mode: Int) : OnApplyWindowInsetsListener {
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
                // The existing top padding is kept, so a top inset set earlier survives.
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
                // For example, status bar 24, navigation bar 48 and no cutout give padding 0, 24,
                // 0, 48.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                // Only this branch consumes the insets, so child views see none, while the other
                // modes pass the original insets on.
                return WindowInsetsCompat.CONSUMED
            }
        }
        return insets
    }
}
