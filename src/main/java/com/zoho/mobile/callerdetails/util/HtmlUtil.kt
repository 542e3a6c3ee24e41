package com.zoho.mobile.callerdetails.util

import android.text.Html
import android.text.Spanned

/** Turns the small HTML of the settings' guidance texts (bold, quotes) into styled text. */
object HtmlUtil {
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
