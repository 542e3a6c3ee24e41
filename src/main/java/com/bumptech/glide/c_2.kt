@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bumptech.glide

import android.graphics.Paint
import android.text.Layout
import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding

/**
 * App code and library helpers that R8 merged under this shrunk name: the library helpers the
 * code calls, each handing on to the real library; the in-call screen's ringing controls are
 * [G] in c_2Compose.kt.
 */
object c_2 {
    /** Compose text's IndentationFixSpan getEllipsizedLeftPadding */
    @JvmStatic
    fun j0(layout: Layout, lineIndex: Int, paint: Paint): Float =
        layout.getEllipsizedLeftPadding(lineIndex, paint)

    /** Compose text's IndentationFixSpan getEllipsizedRightPadding */
    @JvmStatic
    fun k0(layout: Layout, lineIndex: Int, paint: Paint): Float =
        layout.getEllipsizedRightPadding(lineIndex, paint)

    /** kotlin.collections.CollectionsKt.listOf(element) */
    @JvmStatic
    fun <T> v0(element: T): List<T> = listOf(element)

    /** kotlin.ranges.RangesKt.coerceAtMost(value, maximum) */
    @JvmStatic
    fun S(value: Float, maximumValue: Float): Float = value.coerceAtMost(maximumValue)
}
