/*
 * Standalone helpers for bitmaps, Ktor byte channels and HTTP calls, and Compose text layout.
 * Apart from MinLinesConstrainer.last, which cachedTextModifier reads and replaces, they keep no
 * state of their own. The channel copy takes a direct path when both ends are ByteBufferChannels
 * and otherwise uses a loop over a pooled buffer. The HTTP helper links the engine call's job to
 * both the request and the calling coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import coil.size.Size
import com.google.android.gms.internal.play_billing.J_2
import coil.ImageUtils
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.core.internal.ChunkBuffer
import kotlin.coroutines.coroutineContext
import kotlin.enums.EnumEntriesList
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * Returns the drawable's own bitmap when its config equals the requested one (null or HARDWARE
 * both mean ARGB_8888) and either allowedConfigs is true or the a_2.u multiplier is exactly 1.0.
 * In every other case it draws into a new bitmap. With Size.ORIGINAL, the source dimensions are
 * also the target dimensions.
 */
fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, size: Size, scale: Int, allowedConfigs: Boolean): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
            if (allowedConfigs) {
                return bitmap
            }
            if (android.support.v4.media.session.a_2.u(bitmap.width,
                    bitmap.height,
                    if (size == Size.ORIGINAL) bitmap.width else ImageUtils.toPx(size.width, scale),
                    if (size == Size.ORIGINAL) bitmap.height else ImageUtils.toPx(size.height, scale),
                    scale
                ) == 1.0) {
                return bitmap
            }
        }
    }
    val drawable1 = drawable.mutate()

    // Draw the drawable into a bitmap.
    val intrinsicWidth = (drawable1 as? BitmapDrawable)?.bitmap?.width ?: drawable1.intrinsicWidth
    // A drawable with no positive intrinsic size falls back to 512 px per side. A BitmapDrawable
    // uses its bitmap's pixel size rather than its intrinsic size.
    val srcWidth = if (intrinsicWidth > 0) intrinsicWidth else 512
    val intrinsicHeight = (drawable1 as? BitmapDrawable)?.bitmap?.height ?: drawable1.intrinsicHeight
    val srcHeight = if (intrinsicHeight > 0) intrinsicHeight else 512
    val multiplier = android.support.v4.media.session.a_2.u(srcWidth,
        srcHeight,
        if (size == Size.ORIGINAL) srcWidth else ImageUtils.toPx(size.width, scale),
        if (size == Size.ORIGINAL) srcHeight else ImageUtils.toPx(size.height, scale),
        scale)
    val dstWidth = roundToIntClamped(srcWidth * multiplier)
    val dstHeight = roundToIntClamped(multiplier * srcHeight)
    val bitmap1 = Bitmap.createBitmap(dstWidth, dstHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config)

    val bounds = drawable1.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // The bounds are saved, set to the new bitmap's size only for the draw, and then restored, so
    // the caller's drawable keeps its layout bounds.
    drawable1.setBounds(0, 0, dstWidth, dstHeight)
    drawable1.draw(Canvas(bitmap1))
    drawable1.setBounds(left, top, right, bottom)
    return bitmap1
}

/**
 * A zero limit returns 0 without touching either channel. Passing one channel as both source and
 * destination fails the require with IllegalArgumentException.
 */
suspend fun transferBytes(source: ByteReadChannel, destination: ByteWriteChannel, limit: Long): Long {
    require(source !== destination)
    if (limit == 0L) return 0L
    if (source is ByteBufferChannel && destination is ByteBufferChannel) {
        return destination.copyDirect(source, limit)
    }
    return transferBytesInternal(source, destination, limit)
}

/**
 * Copies in chunks no larger than the buffer's capacity or the bytes still allowed. It stops at
 * the limit or when readAvailable returns -1, so the count returned is below limit when the source
 * ends first.
 */
suspend fun transferBytesInternal(source: ByteReadChannel, destination: ByteWriteChannel, limit: Long): Long {
    val buffer = ChunkBuffer.Pool.borrow()
    val flushAfterWrite = !destination.autoFlush
    try {
        var copied = 0L
        while (true) {
            val remaining = limit - copied
            if (remaining == 0L) break
            buffer.resetForWrite(minOf(buffer.capacity.toLong(), remaining).toInt())
            val readBytes = source.readAvailable(buffer)
            if (readBytes == -1) break
            destination.writeFully(buffer)
            copied += readBytes
            // Without auto-flush, the destination is flushed whenever the source has nothing more
            // buffered, so written bytes are not held back while the loop waits for more input.
            if (flushAfterWrite && source.availableForRead == 0) {
                destination.flush()
            }
        }
        return copied
    } catch (t: Throwable) {
        destination.close(t)
        throw t
    } finally {
        buffer.release(ChunkBuffer.Pool)
    }
}

fun <T : Enum<T>> createEnumEntries(entries: Array<T>): EnumEntriesList<T> {
    return EnumEntriesList(entries)
}

/**
 * Returns old when its layout direction, style, density value and font resolver (by identity) all
 * match. Next it tries the shared MinLinesConstrainer.last the same way. Only if neither matches
 * does it build a new one from J_2.L(style, layoutDirection) and store it as last. Font scale is
 * not compared.
 */
fun cachedTextModifier(
    old: MinLinesConstrainer?,
    layoutDirection: LayoutDirection,
    style: TextStyle,
    density: Density,
    resolver: FontFamily.Resolver,
): MinLinesConstrainer {
    if (old != null && layoutDirection == old.layoutDirection && style == old.inputTextStyle &&
        density.density == old.density.density && resolver === old.fontFamilyResolver) {
        return old
    }
    val cache = MinLinesConstrainer.last
    if (cache != null && layoutDirection == cache.layoutDirection && style == cache.inputTextStyle &&
        density.density == cache.density.density && resolver === cache.fontFamilyResolver) {
        return cache
    }
    val resolvedStyle = J_2.L(style, layoutDirection)
    return MinLinesConstrainer(layoutDirection, resolvedStyle, Density(density.density, density.fontScale), resolver)
        .also { MinLinesConstrainer.last = it }
}

fun createHttpBuilder(): io.ktor.http.C_2 {
    return io.ktor.http.C_2(8)
}

@OptIn(InternalCoroutinesApi::class)
suspend fun runInCallContext(engine: HttpClientEngine, requestData: HttpRequestData): HttpResponseData {
    // The call job is a child of the request's execution job. A handler on the caller's job
    // cancels it when the caller starts cancelling, and because invokeImmediately is true, an
    // already-cancelling caller cancels it at once.
    val callJob = Job(requestData.executionContext)
    val callContext = engine.coroutineContext + callJob + io.ktor.client.engine.k_2.a
    val outerJob = coroutineContext[Job]
    if (outerJob != null) {
        val cleanupHandle = outerJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
            if (cause != null) callJob.cancel()
        }
        // The handler is disposed when the call job completes, so the caller's job does not keep
        // it registered after the request ends.
        callJob.invokeOnCompletion { cleanupHandle.dispose() }
    }
    return engine.async(callContext + io.ktor.client.engine.l_2(callContext)) {
        engine.execute(requestData)
    }.await()
}
