package models

import androidx.compose.ui.graphics.Color

/** A call type's round icon: background colour, tint and drawable. */
class CallIcon(val background: Color, val tint: Color, val icon: Int)
