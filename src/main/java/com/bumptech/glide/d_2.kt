package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.text.TextRange
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * App code and library helpers that R8 merged under this shrunk name. As a class it is the base of
 * the app's repositories; its static members include library helpers. Only x0 of the repository
 * base and the library helpers are here so far.
 */
open class d_2 {
    /**
     * Runs one API call and returns its response, or null when the call throws; cancellation is
     * passed on.
     */
    suspend fun <T> x0(block: suspend () -> Response<T>?): Response<T>? {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /** Compose text's TextRange(start, end) */
        @JvmStatic
        fun h(start: Int, end: Int): TextRange = TextRange(start, end)

        /** AppCompatResources.getDrawable(context, resId) */
        @JvmStatic
        fun h0(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

        /** DefaultEmojiCompatConfig.create(context): null when no font provider is installed */
        @JvmStatic
        fun r(context: Context): FontRequestEmojiCompatConfig? = DefaultEmojiCompatConfig.create(context)
    }
}
