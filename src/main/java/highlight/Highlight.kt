package highlight

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import ui.model.AKLColorRes
import ui.model.AkColor
import ui.model.AkSolidColor

/**
 * Shows [text] in [view] with every case-insensitive occurrence of [query] drawn in [color] (a
 * solid colour, its night variant while the night resources are active, or a colour resource).
 */
fun applyHighlight(view: TextView, text: String, query: String, color: AkColor) {
    val context = view.context
    val colorInt = when (color) {
        is AkSolidColor -> {
            val night = context.resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
            if (night) color.darkColor ?: color.color else color.color
        }
        is AKLColorRes -> ContextCompat.getColor(context, color.colorRes)
        else -> {
            view.text = text
            return
        }
    }
    val spannable = SpannableString(text)
    if (query.isNotEmpty()) {
        var start = text.indexOf(query, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(colorInt), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = text.indexOf(query, start + query.length, ignoreCase = true)
        }
    }
    view.text = spannable
}
