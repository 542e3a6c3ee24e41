package app.resources

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour int of a colour resource, resolved against this context's theme. */
fun Context.resolve(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
