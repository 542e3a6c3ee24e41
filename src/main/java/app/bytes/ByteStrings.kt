/*
 * Static helpers decode Base64 and hex text, encode UTF-8 strings and copy array ranges into
 * okio.m_2 values, and build, relativize and test paths held as H_2. Instances pick their
 * behaviour from kind, a value fixed at construction that each secondary constructor sets to its
 * own constant. pickField, get and clearContents branch on kind, while createList and
 * updateCardInsets ignore it. updateCardInsets copies a CardView's radius and flags into its
 * CardDrawable and then sets padding on the holder. sharedInstance is the only shared state, and
 * nothing in this class sets it.
 */
package app.bytes

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import card.CardDrawable
import card.CardDrawableHelper
import config.Constants
import config.Defaults
import event.EventData
import executors.ExecutorWrapper
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2
import kotlin.text.o_2
import okio.H_2
import okio.W_2
import okio.X_2
import okio.internal.j_2
import storage.ModuleInfo
import storage.StorageManager
import supplier.ListSupplier

// kind selects which behaviour the shared methods use.
class ByteStrings(val kind: Int) : ValueSupplier, ListSupplier {
    /**
     * Both arguments are ignored; this constructor only sets kind to 13.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(13)

    companion object {
        @JvmStatic
        fun isNotClassFile(path: H_2): Boolean {
            okio.internal.e_2.b
            // Last segment of the path, after the last slash or backslash.
            var name = path.c
            var lastSlash = okio.m_2.k(name, okio.internal.n_2.a)
            // The second separator is searched only when the first is absent, so a path that
            // contains the first separator is cut at that one even if the second appears later.
            if (lastSlash == -1) {
                lastSlash = okio.m_2.k(name, okio.internal.n_2.b)
            }
            if (lastSlash != -1) {
                name = okio.m_2.o(name, lastSlash + 1, 0, 2)
            } else if (path.g() != null && name.d() == 2) {
                name = okio.m_2.w
            }
            // The comparison ignores case, so a name ending in ".CLASS" also counts as a class
            // file and gives false.
            return !name.q().endsWith(".class", true)
        }

        @JvmStatic
        fun decodeBase64(base64: String): okio.m_2? {
            W_2.a

            // Ignore padding '='s and whitespaces.
            var limit = base64.length

            // Only trailing padding and whitespace are trimmed here; whitespace elsewhere is
            // skipped inside the main loop.
            while (limit > 0) {
                val c = base64[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // This is an upper bound computed in Long to avoid overflow: 6 chars give 36 bits, so
            // 4 bytes. Interior whitespace inflates it, which the copy near the end trims.
            var decoded = ByteArray((limit * 6L / 8L).toInt())
            var decodedLength = 0
            var bitCount = 0
            // The contents of this accumulator are undefined once we've encountered an illegal input.
            var bitBuffer = 0

            for (pos in 0 until limit) {
                val digit: Int
                val c = base64[pos].code
                // '+' and '-' both map to 62, and '/' and '_' both map to 63, so standard and
                // URL-safe alphabets are accepted, even mixed. Any other char, including an
                // interior '=', returns null.
                when (c) {
                    in 'A'.code..'Z'.code -> digit = c - 'A'.code
                    in 'a'.code..'z'.code -> digit = c - 'a'.code + 26
                    in '0'.code..'9'.code -> digit = c - '0'.code + 52
                    '+'.code, '-'.code -> digit = 62
                    '/'.code, '_'.code -> digit = 63
                    '\n'.code, '\r'.code, ' '.code, '\t'.code -> continue
                    else -> return null
                }

                // Append this char to the accumulator.
                bitBuffer = bitBuffer shl 6 or digit
                // Older bits pile up above bit 23, but each byte is taken with shr and toByte,
                // which keep only the latest 24 bits.
                bitCount++

                // Decode one group whenever 4 chars have been decoded.
                if (bitCount % 4 == 0) {
                    decoded[decodedLength++] = (bitBuffer shr 16).toByte()
                    decoded[decodedLength++] = (bitBuffer shr 8).toByte()
                    decoded[decodedLength++] = bitBuffer.toByte()
                }
            }

            // Decode any remaining characters that are not padding. Remaining char counts of 2 or 3 require
            // 1 or 2 additional bytes respectively. Note that some of the accumulated bits may be thrown
            // out depending on the size.
            when (bitCount % 4) {
                // A single leftover char carries only 6 bits, less than one byte, so the input is
                // rejected.
                1 -> return null
                2 -> {
                    // The low 12 bits hold two chars; shl 12 moves them to bits 12 to 23, and shr
                    // 16 keeps their top 8 bits, dropping 4.
                    decoded[decodedLength++] = (bitBuffer shl 12 shr 16).toByte()
                }
                3 -> {
                    // Shifting by 6 pads the 18 bits as if a zero char followed; the two emitted
                    // bytes drop the low 2 real bits.
                    bitBuffer = bitBuffer shl 6
                    decoded[decodedLength++] = (bitBuffer shr 16).toByte()
                    decoded[decodedLength++] = (bitBuffer shr 8).toByte()
                }
            }

            // If we have decoded more or less bytes than we allocated, copy before returning.
            if (decodedLength != decoded.size) {
                decoded = decoded.copyOf(decodedLength)
            }

            return okio.m_2(decoded)
        }

        @JvmStatic
        fun decodeHex(hex: String): okio.m_2 {
            // An odd length throws IllegalArgumentException before any char is read.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // The first char of each pair is shifted into the high four bits and added to the
                // second; toByte keeps the low 8 bits.
                val d1 = j_2.a(hex[i * 2]) shl 4
                val d2 = j_2.a(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return okio.m_2(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): okio.m_2 {
            val byteString = okio.m_2(s.toByteArray(Charsets.UTF_8))
            // The result also keeps the source string in v alongside its UTF-8 bytes.
            byteString.v = s
            return byteString
        }

        @JvmStatic
        fun newSourceFromString(pathString: String, followSymlinks: Boolean): H_2 {
            val l = okio.internal.n_2.a
            val buffer = okio.j_2()
            buffer.J0(pathString)
            return okio.internal.n_2.d(buffer, followSymlinks)
        }

        @JvmStatic
        fun fromFile(file: File): H_2 {
            H_2.u
            // The file's path string is passed on with followSymlinks set to false.
            return newSourceFromString(file.toString(), false)
        }

        @JvmStatic
        fun ofBytes(array: ByteArray, offset: Int, byteCount: Int): okio.m_2 {
            // -1234567890 means: use the array's size.
            var count = byteCount
            if (count == -1234567890) {
                count = array.size
            }
            // The range check runs before copying, and the copy means later writes to array do not
            // change the result.
            X_2.d(array.size, offset, count)
            val copy = array.copyOfRange(offset, offset + count)
            return okio.m_2(copy)
        }

        @JvmStatic
        fun relativeTo(child: H_2, base: H_2): H_2 {
            val utf8Base = base.c.q()
            // Backslashes in the computed result become forward slashes before the path is built.
            return okio.internal.e_2.b.c(o_2.f0(utf8Base, child.c.q()).replace('\\', '/'))
        }

        // Volatile makes a write visible to other threads, but nothing here locks around
        // check-then-set.
        @Volatile
        @JvmField
        var sharedInstance: ByteStrings? = null
    }

    /**
     * kind is 4, and neither argument is used.
     */
    constructor(storageManager: StorageManager, samWithReceiverResolvers: Iterable<*>) : this(4) {
        ModuleInfo.d
        // The map is created but not kept.
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    private fun discard(value: Any?) {}

    fun pickField(descriptor: EventData): Any? {
        return when (kind) {
            // Only kind 10 reads b0; every other kind reads c0.
            10 -> descriptor.b0
            else -> descriptor.c0
        }
    }

    override fun get(): Any? {
        val value = when (kind) {
            9 -> {
                // Each call with kind 9 creates and wraps a new single-thread executor; none is
                // reused.
                val innerExecutor = Executors.newSingleThreadExecutor()
                ExecutorWrapper(innerExecutor, 3)
            }
            14 -> "com.google.android.datatransport.events"
            15 -> Defaults.w
            else -> Constants.f
        }
        return value
    }

    fun clearContents(list: Any?) {
        // With kind 0 the call does nothing; otherwise a null or non-list argument makes the cast
        // throw.
        if (kind != 0) {
            (list as MutableList<*>).clear()
        }
    }

    /**
     * Every call returns a new empty list.
     */
    override fun createList(): Any? {
        return ArrayList<Any?>()
    }

    fun updateCardInsets(holder: a_2, radius: Float) {
        val card = holder.c as CardDrawable
        val cardView = holder.u as CardView
        val useCompatPadding: Boolean = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The card is updated and redrawn only when the radius or either flag differs from what it
        // holds, which avoids redundant invalidation.
        if (radius != card.e || card.f != useCompatPadding ||
            card.g != preventCornerOverlap
        ) {
            card.e = radius
            card.f = useCompatPadding
            card.g = preventCornerOverlap
            card.b(null)
            card.invalidateSelf()
        }
        // Without compat padding the holder gets zero padding on all sides.
        if (!cardView.useCompatPadding) {
            holder.u(0, 0, 0, 0)
        } else {
            val card = holder.c as CardDrawable
            val radius = card.e
            val maxDepth = card.a
            // ceil rounds fractional padding up, so 3.2 becomes 4; the horizontal value is used
            // for left and right and the vertical value for top and bottom.
            val hPadding = ceil(CardDrawableHelper.a(radius, maxDepth, cardView.preventCornerOverlap))
                .toInt()
            val vPadding = ceil(CardDrawableHelper.b(radius, maxDepth, cardView.preventCornerOverlap))
                .toInt()
            holder.u(hPadding, vPadding, hPadding, vPadding)
        }
    }
}
