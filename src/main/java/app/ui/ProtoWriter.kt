/*
 * Bundles four unrelated roles into one class, chosen by the constructor and recorded in kind: a
 * buffered protobuf wire writer over an OutputStream (3), a SparseArray holder with two resource
 * ids read from a TypedArray (0), a word BreakIterator over a window of text (1), and a gap-buffer
 * text editor (2). The shared fields sink, buffer, offset and limit mean something different for
 * each kind, so a method only works on instances of the kind it was written for. For the writer,
 * buffer is the byte array, offset its capacity and limit the next free index; every write path
 * funnels into writeRawByte or a bulk copy, and flushBuffer drains to the stream. The companion
 * size helpers compute encoded lengths, so a length prefix can be written before writeTo emits the
 * body. For the editor, buffer holds the original String and sink a GapChars created on the first
 * replaceRange, with offset and limit marking the slice of that String the gap buffer replaces;
 * toString stitches the parts together.
 */
package app.ui

import android.content.res.TypedArray
import android.util.SparseArray
import com.zoho.apptics.core.device.DeviceInfoDao
import iterators.TextCharIterator
import keys.CursorColumnUtils
import messages.ByteSequence
import messages.ProtoMessage
import proto.BufferFullException
import textbuffer.GapChars
import java.io.OutputStream
import java.text.BreakIterator
import java.util.Locale

class ProtoWriter {
    val kind: Int
    /**
     * OutputStream for kind 3, the adapter for kind 0, the BreakIterator for kind 1, and for kind
     * 2 null until the first edit, then the GapChars.
     */
    var sink: Any? = null
    /**
     * ByteArray for kind 3, SparseArray for kind 0, the scanned CharSequence for kind 1, the
     * original String for kind 2.
     */
    var buffer: Any? = null
    /**
     * Capacity of the byte array for kind 3; first resource id for kind 0; window start for kind
     * 1; start of the String slice covered by the gap buffer for kind 2.
     */
    var offset: Int = 0
    /**
     * Next free index in the byte array for kind 3; window end for kind 1; end of the String slice
     * covered by the gap buffer for kind 2.
     */
    var limit: Int = 0

    constructor(stream: OutputStream, writerBuffer: ByteArray) {
        kind = 3
        this.sink = stream
        this.buffer = writerBuffer
        this.limit = 0
        this.offset = writerBuffer.size
    }

    /**
     * The two resource ids fall back to 0 when the attribute is not set.
     */
    constructor(adapter: EndIconLayout, deviceInfo: DeviceInfoDao) {
        kind = 0
        buffer = SparseArray<Any?>()
        sink = adapter
        val attributes = deviceInfo.attributes as TypedArray
        offset = attributes.getResourceId(28, 0)
        limit = attributes.getResourceId(52, 0)
    }

    /**
     * end must lie in [0, text.length] or IllegalArgumentException is thrown; limit extends 50
     * chars past end, capped at the text length, so text of length 200 with end 100 gives limit
     * 150, and length 120 gives 120.
     */
    constructor(text: CharSequence, end: Int, locale: Locale) {
        kind = 1
        buffer = text
        val maxPrefetch = 50
        val maxPostfix = 50
        if (text.length < 0) {
            val msg = "input start index is outside the CharSequence"
            throw IllegalArgumentException(msg)
        }
        if (end < 0 || end > text.length) {
            val msg = "input end index is outside the CharSequence"
            throw IllegalArgumentException(msg)
        }
        val iterator = BreakIterator.getWordInstance(locale)
        sink = iterator
        offset = Math.max(0, -maxPrefetch)
        limit = Math.min(text.length, end + maxPostfix)
        val str = TextCharIterator(end, text)
        iterator.setText(str)
    }

    /**
     * buffer must be assigned a String before textLength, replaceRange or toString, since each of
     * them dereferences it with !!.
     */
    constructor() {
        kind = 2
    }

    companion object {
        @JvmStatic
        fun computeInt32Size(fieldNumber: Int, value: Int): Int {
            return computeTagSize(fieldNumber) + computeVarint32SizeOrNeg(value)
        }

        @JvmStatic
        fun computeEnumSize(fieldNumber: Int, value: Int): Int {
            return computeTagSize(fieldNumber) + computeVarint32SizeOrNeg(value)
        }

        @JvmStatic
        fun computeMessageSize(fieldNumber: Int, value: ProtoMessage): Int {
            val tagSize = computeTagSize(fieldNumber)
            return tagSize + computeMessageSizeNoTag(value)
        }

        @JvmStatic
        fun computeMessageSizeNoTag(value: ProtoMessage): Int {
            val size = value.serializedSize()
            return computeVarint32Size(size) + size
        }

        @JvmStatic
        fun computeTagSize(fieldNumber: Int): Int {
            return computeVarint32Size(fieldNumber shl 3)
        }

        @JvmStatic
        fun computeVarint32Size(value: Int): Int {
            // Each varint byte carries 7 bits, so the masks test for 7, 14, 21 and 28 significant
            // bits: 127 gives 1, 128 gives 2, 16384 gives 3, and any negative int gives 5.
            if ((value and 0xffffff80.toInt()) == 0) return 1

            if ((value and 0xffffc000.toInt()) == 0) return 2

            if ((value and 0xffe00000.toInt()) == 0) return 3

            return if ((value and 0xf0000000.toInt()) == 0) 4 else 5
        }

        // Negative values are sign-extended to ten bytes
        @JvmStatic
        fun computeVarint32SizeOrNeg(value: Int): Int {
            // Agrees with writeInt32NoTag, which widens negative values to Long before encoding
            // them.
            return if (value >= 0) {
                computeVarint32Size(value)
            } else {
                10
            }
        }

        @JvmStatic
        fun computeVarint64Size(value: Long): Int {
            // Same 7-bit steps over 64 bits; a value with the sign bit set, such as -1L, needs all
            // 10 bytes.
            if ((value and 0x7fL.inv()) == 0L) {
                return 1
            }
            if ((value and 0x3fffL.inv()) == 0L) {
                return 2
            }
            if ((value and 0x1fffffL.inv()) == 0L) {
                return 3
            }
            if ((value and 0xfffffffL.inv()) == 0L) {
                return 4
            }
            if ((value and 0x7ffffffffL.inv()) == 0L) {
                return 5
            }
            if ((value and 0x3ffffffffffL.inv()) == 0L) {
                return 6
            }
            if ((value and 0x1ffffffffffffL.inv()) == 0L) {
                return 7
            }
            if ((value and 0xffffffffffffffL.inv()) == 0L) {
                return 8
            }
            return if ((value and Long.MIN_VALUE) == 0L) 9 else 10
        }

        @JvmStatic
        fun newInstance(output: OutputStream, bufferSize: Int): ProtoWriter {
            // Bytes reach output only when the buffer fills or flushBuffer runs, so the caller
            // must flush after the last write.
            return ProtoWriter(output, ByteArray(bufferSize))
        }
    }

    /**
     * Little-endian, low byte first: 0x01020304 is written as 04 03 02 01.
     */
    fun writeFixed32NoTag(value: Int) {
        writeRawByte(value and 255)
        writeRawByte((value shr 8) and 255)
        writeRawByte((value shr 16) and 255)
        writeRawByte((value shr 24) and 255)
    }

    fun writeFixed64NoTag(value: Long) {
        writeRawByte(((value shr 0) and 255).toInt())
        writeRawByte(((value shr 8) and 255).toInt())
        writeRawByte(((value shr 16) and 255).toInt())
        writeRawByte(((value shr 24) and 255).toInt())
        writeRawByte(((value shr 32) and 255).toInt())
        writeRawByte(((value shr 40) and 255).toInt())
        writeRawByte(((value shr 48) and 255).toInt())
        writeRawByte(((value shr 56) and 255).toInt())
    }

    /**
     * Emits the low 7 bits with the 0x80 continuation bit while higher bits remain; 300 becomes
     * 0xAC then 0x02, and ushr makes a negative int end after 5 bytes.
     */
    fun writeUInt32NoTag(value: Int) {
        var remaining = value
        while ((remaining and 0xffffff80.toInt()) != 0) {
            writeRawByte((remaining and 127) or 128)
            remaining = remaining ushr 7
        }
        writeRawByte(remaining)
    }

    /**
     * -1L yields nine 0xFF bytes and a final 0x01; writeRawByte keeps only the low 8 bits of each
     * Int it receives.
     */
    fun writeUInt64NoTag(value: Long) {
        var remaining = value
        while ((remaining and 0x7fL.inv()) != 0L) {
            val current = remaining.toInt()
            writeRawByte((current and 127) or 128)
            remaining = remaining ushr 7
        }
        writeRawByte(remaining.toInt())
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        writeTag(fieldNumber, 0)
        writeInt32NoTag(value)
    }

    fun writeEnum(fieldNumber: Int, value: Int) {
        writeTag(fieldNumber, 0)
        writeInt32NoTag(value)
    }

    /**
     * toLong sign-extends a negative value, so it takes 10 bytes, matching
     * computeVarint32SizeOrNeg.
     */
    fun writeInt32NoTag(value: Int) {
        if (value >= 0) {
            writeUInt32NoTag(value)
        } else {
            writeUInt64NoTag(value.toLong())
        }
    }

    fun writeTag(fieldNumber: Int, wireType: Int) {
        // Field 2 with wire type 2 gives tag 18 (0x12).
        writeUInt32NoTag((fieldNumber shl 3) or wireType)
    }

    fun writeMessage(fieldNumber: Int, value: ProtoMessage) {
        // Wire type 2 is length-delimited.
        writeTag(fieldNumber, 2)
        writeMessageNoTag(value)
    }

    fun writeMessageNoTag(value: ProtoMessage) {
        // The prefix must equal the number of bytes writeTo then emits, or readers misparse every
        // following field.
        writeUInt32NoTag(value.serializedSize())
        value.writeTo(this)
    }

    /**
     * Accepts the inclusive range [offset, limit]; with a window [0, 150], index 150 passes and
     * 151 throws IllegalArgumentException.
     */
    fun checkOffset(index: Int) {
        val min = offset
        val max = limit
        if (index > max || min > index) {
            val msg = "Invalid offset: $index. Valid range is [$min , $max]".toString()
            throw IllegalArgumentException(msg)
        }
    }

    /**
     * Skips the flush when there is no sink, because flushBuffer throws BufferFullException in
     * that case.
     */
    fun flushIfStreamed() {
        if (sink != null) {
            flushBuffer()
        }
    }

    fun writeRawByte(value: Int) {
        // Flushing before the store is what keeps the index within the array once limit reaches
        // capacity.
        if (limit == offset) {
            flushBuffer()
        }
        val dstArray = buffer as ByteArray
        val index = limit
        limit = index + 1
        dstArray[index] = value.toByte()
    }

    /**
     * Fits in the free space: copied in place. Otherwise the tail of the buffer is filled,
     * flushed, and the rest is either copied to the buffer start or streamed directly; with
     * capacity 8, position 6 and 5 bytes, 2 fill the buffer and 3 land at index 0, giving limit 3.
     */
    fun writeByteString(value: ByteSequence) {
        val size = value.size()
        val end = limit
        val bufferOffset = offset
        val bytesLeft = bufferOffset - end
        when {
            bytesLeft >= size -> {
                val dst = buffer as ByteArray
                value.copyBytes(0, end, size, dst)
                limit += size
            }

            else -> {
                val dst = buffer as ByteArray
                value.copyBytes(0, end, bytesLeft, dst)
                val bytesToWriteAfterFlush = size - bytesLeft
                // Marking the buffer full makes flushBuffer write all capacity bytes.
                limit = bufferOffset
                flushBuffer()
                when {
                    // Remainder larger than the whole buffer, e.g. 18 bytes into an 8-byte buffer,
                    // bypasses the buffer and goes straight to the stream.
                    bytesToWriteAfterFlush <= bufferOffset -> {
                        val dst = buffer as ByteArray
                        value.copyBytes(bytesLeft, 0, bytesToWriteAfterFlush, dst)
                        limit = bytesToWriteAfterFlush
                    }

                    else -> {
                        when {
                            bytesLeft < 0 -> {
                                val msg = "Source offset < 0: $bytesLeft"
                                throw IndexOutOfBoundsException(msg)
                            }

                            bytesToWriteAfterFlush < 0 -> {
                                val msg = "Length < 0: $bytesToWriteAfterFlush"
                                throw IndexOutOfBoundsException(msg)
                            }

                            else -> {
                                val end2 = bytesLeft + bytesToWriteAfterFlush
                                when {
                                    end2 > value.size() -> {
                                        val msg = "Source end offset exceeded: $end2"
                                        throw IndexOutOfBoundsException(msg)
                                    }

                                    bytesToWriteAfterFlush > 0 -> {
                                        val out = sink as OutputStream
                                        value.writeRange(out, bytesLeft, bytesToWriteAfterFlush)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same split as writeByteString using System.arraycopy: copy in place if it fits, else fill,
     * flush, then copy or stream the remainder.
     */
    fun writeRawBytes(value: ByteArray) {
        val end = value.size
        val bufferEnd = limit
        val bufferOffset = offset
        val bytesLeft = bufferOffset - bufferEnd
        val dstArray = buffer as ByteArray
        when {
            bytesLeft >= end -> {
                System.arraycopy(value, 0, dstArray, bufferEnd, end)
                limit += end
            }

            else -> {
                System.arraycopy(value, 0, dstArray, bufferEnd, bytesLeft)
                val offsetInValue = bytesLeft
                val bytesToWriteAfterFlush = end - bytesLeft
                limit = bufferOffset
                flushBuffer()
                when {
                    bytesToWriteAfterFlush <= bufferOffset -> {
                        val dst = buffer as ByteArray
                        System.arraycopy(value, offsetInValue, dst, 0, bytesToWriteAfterFlush)
                        limit = bytesToWriteAfterFlush
                    }

                    else -> {
                        val out = sink as OutputStream
                        out.write(value, offsetInValue, bytesToWriteAfterFlush)
                    }
                }
            }
        }
    }

    /**
     * Writes indices [0, limit) and resets limit to 0; with no stream it throws
     * BufferFullException.
     */
    fun flushBuffer() {
        val out = sink as OutputStream?
        if (out != null) {
            val src = buffer as ByteArray
            out.write(src, 0, limit)
            limit = 0
            return
        }
        val msg = "CodedOutputStream was writing to a flat byte array and ran out of space."
        throw BufferFullException(msg)
    }

    /**
     * Without a gap buffer this is the String length; otherwise the replaced slice (limit -
     * offset) is subtracted and the gap buffer's live chars (capacity minus gapLength) are added,
     * so 1000 - 130 + (255 - 100) = 1025.
     */
    fun textLength(): Int {
        val rope = sink as GapChars?
        val str = buffer as String?
        if (rope == null) {
            return str!!.length
        }
        val ropeSize = str!!.length - (this.limit - this.offset)
        val capacity = rope.capacity
        val gapEndOffset = rope.gapLength()
        return ropeSize + (capacity - gapEndOffset)
    }

    /**
     * Requires 0 <= start <= end, else IllegalArgumentException; the positions are in current-text
     * coordinates.
     */
    fun replaceRange(replaceWith: String, start: Int, end: Int) {
        if (start > end) {
            val msg =
                "start index must be less than or equal to end index: $start > $end".toString()
            throw IllegalArgumentException(msg)
        }
        if (start >= 0) {
            val rope = sink as GapChars?
            if (rope == null) {
                // First edit: keep up to 64 chars around the range and open a gap for the new text
                val text = buffer as String
                // First edit keeps up to 64 chars on each side of the range; with length 1000,
                // range 500..510 and 5 new chars: capacity 255, prefix text[436,500) at 0,
                // replacement at 64..69, suffix text[510,574) at 191..255, gap 69..191, offset
                // 436, limit 574.
                val gapCapacity = Math.max(255, replaceWith.length + 128)
                val newRopeStr = CharArray(gapCapacity)
                val safeStart = Math.min(start, 64)
                val safeEnd = Math.min(text.length - end, 64)
                val gapEndOffset = gapCapacity - safeEnd
                val extractCount = start - safeStart
                text.toCharArray(newRopeStr, 0, extractCount, start)
                val str = buffer as String
                val sourceOffset2 = end + safeEnd
                str.toCharArray(newRopeStr, gapEndOffset, end, sourceOffset2)
                replaceWith.toCharArray(newRopeStr, safeStart, 0, replaceWith.length)
                val newGapStart = safeStart + replaceWith.length
                val rope2 = GapChars(1).also {
                    it.capacity = gapCapacity
                    it.chars = newRopeStr
                    it.gapStart = newGapStart
                    it.gapEnd = gapEndOffset
                }
                sink = rope2
                offset = extractCount
                limit = sourceOffset2
            } else {
                // Converts positions to the gap buffer's live coordinates by subtracting the slice
                // start.
                val rel1Start = start - offset
                val rel2End = end - offset
                when {
                    // When the range starts before the buffered slice, or ends past its live text,
                    // everything is flattened into a String and the call recurses, so the
                    // first-edit path rebuilds a window around the new range.
                    rel1Start < 0 -> {
                        buffer = toString()
                        sink = null
                        offset = -1
                        limit = -1
                        replaceRange(replaceWith, start, end)
                    }

                    rel2End > rope.capacity - rope.gapLength() -> {
                        buffer = toString()
                        sink = null
                        offset = -1
                        limit = -1
                        replaceRange(replaceWith, start, end)
                    }

                    else -> {
                        // Net growth is the replacement length minus the removed length; when it
                        // exceeds the gap, capacity doubles until the added room covers the
                        // shortfall, e.g. 255 becomes 510 for a shortfall of 30.
                        val newLength = replaceWith.length - (rel2End - rel1Start)
                        val currentLength = rope.gapLength()
                        when {
                            newLength > currentLength -> {
                                val extraNeeded = newLength - rope.gapLength()
                                val currentCapacity = rope.capacity
                                var newCapacity = currentCapacity * 2
                                while ((newCapacity - rope.capacity) < extraNeeded) {
                                    newCapacity *= 2
                                }
                                val enlargedStr = CharArray(newCapacity)
                                val oldStr = rope.chars as CharArray
                                oldStr.copyInto(
                                    destination = enlargedStr,
                                    destinationOffset = 0,
                                    startIndex = 0,
                                    endIndex = rope.gapStart
                                )
                                // oldGapEnd here counts the chars after the gap; that tail is
                                // moved to the end of the larger array so its length is kept.
                                val oldGapEnd = rope.capacity - rope.gapEnd
                                val newGapEnd = newCapacity - oldGapEnd
                                val count = oldGapEnd
                                oldStr.copyInto(
                                    enlargedStr,
                                    newGapEnd,
                                    rope.gapEnd,
                                    rope.gapEnd + count
                                )
                                rope.chars = enlargedStr
                                rope.capacity = newCapacity
                                rope.gapEnd = newGapEnd
                            }
                        }
                        when {
                            // The next three branches move the gap to span the removed range.
                            // Range before the gap: with gap 50..80 and range 10..20, chars 20..50
                            // shift to 50..80, leaving gap 10..50.
                            rel1Start < rope.gapStart && rel2End <= rope.gapStart -> {
                                val charsMoved = rope.gapStart - rel2End
                                val oldStr = rope.chars as CharArray
                                val newGapStart = rope.gapEnd - charsMoved
                                oldStr.copyInto(oldStr, newGapStart, rel2End, rope.gapStart)
                                rope.gapStart = rel1Start
                                rope.gapEnd = rope.gapEnd - charsMoved
                            }

                            // Range straddles the gap start: live positions after the gap are
                            // offset by its length, so with gap 50..80 and range 40..60 the gap
                            // becomes 40..90 without copying.
                            rel1Start < rope.gapStart && rel2End >= rope.gapStart -> {
                                rope.gapEnd = rope.gapLength() + rel2End
                                rope.gapStart = rel1Start
                            }

                            else -> {
                                // Range after the gap: with gap 10..40 and range 50..55, array
                                // indices are 80..85, chars 40..80 move to 10..50, and the gap
                                // becomes 50..85.
                                val oldRel1Start = rope.gapLength() + rel1Start
                                val oldRel2End = rope.gapLength() + rel2End
                                val desel2End = rope.gapEnd
                                val oldStr = rope.chars as CharArray
                                oldStr.copyInto(oldStr, rope.gapStart, desel2End, oldRel1Start)
                                rope.gapStart = rope.gapStart + (oldRel1Start - desel2End)
                                rope.gapEnd = oldRel2End
                            }
                        }
                        val writeTarget = rope.chars as CharArray
                        // Growth above guarantees the gap is large enough; the replacement fills
                        // it from the front.
                        replaceWith.toCharArray(writeTarget, rope.gapStart, 0, replaceWith.length)
                        rope.gapStart += replaceWith.length
                    }
                }
            }
        } else {
            val msg = "start must be non-negative, but was $start".toString()
            throw IllegalArgumentException(msg)
        }
    }

    /**
     * Only kind 2 is stitched; every other kind falls back to the default Object string.
     */
    override fun toString(): String {
        if (kind != 2) {
            return super.toString()
        }
        val rope = sink as GapChars?
        val str = buffer as String?
        if (rope == null) {
            return str!!
        }
        // String before the slice, gap buffer before and after its gap, then the String after the
        // slice.
        val builder = StringBuilder()
        val sb = builder.append(str, 0, this.offset)
        val gapBeforeStr = rope.chars as CharArray
        val sb2 = sb.append(gapBeforeStr, 0, rope.gapStart)
        val gapAfterStr = rope.chars as CharArray
        val sb3 = sb2.append(gapAfterStr, rope.gapEnd, rope.capacity - rope.gapEnd)
        val sb4 = sb3.append(str, this.limit, str!!.length)
        return sb4.toString()
    }

    /**
     * Uses the half-open window [offset, limit) and returns false outside it instead of throwing;
     * codePointAt reads a whole surrogate pair.
     */
    fun isWhitespaceAt(index: Int): Boolean {
        val minOffset = offset
        when {
            index < limit && minOffset <= index -> {
                val str = buffer as CharSequence
                val codePoint = Character.codePointAt(str, index)
                return CursorColumnUtils.isWhitespace(codePoint)
            }

            else -> return false
        }
    }

    fun isLetterOrDigitAt(index: Int): Boolean {
        val minOffset = offset
        when {
            index < limit && minOffset <= index -> {
                val str = buffer as CharSequence
                val codePoint = Character.codePointAt(str, index)
                return Character.isLetterOrDigit(codePoint)
            }

            else -> return false
        }
    }

    /**
     * Looks at the code point ending before index, so the window is (offset, limit]: index equal
     * to offset returns false, while index equal to limit is allowed.
     */
    fun isWhitespaceBefore(index: Int): Boolean {
        val minOffset = offset
        val minStart = minOffset + 1
        when {
            index <= limit && minStart <= index -> {
                val str = buffer as CharSequence
                val codePointBefore = Character.codePointBefore(str, index)
                return CursorColumnUtils.isWhitespace(codePointBefore)
            }

            else -> return false
        }
    }

    fun isLetterOrDigitBefore(index: Int): Boolean {
        val minOffset = offset
        val minStart = minOffset + 1
        when {
            index <= limit && minStart <= index -> {
                val str = buffer as CharSequence
                val codePointBefore = Character.codePointBefore(str, index)
                return Character.isLetterOrDigit(codePointBefore)
            }

            else -> return false
        }
    }
}
