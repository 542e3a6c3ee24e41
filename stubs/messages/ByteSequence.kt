// Stand-in for protobuf's ByteString under the name the merged writer app.ui.ProtoWriter (kind 3) gives it: an
// immutable byte sequence that copies ranges of itself into an array or a stream.
package messages

import java.io.OutputStream

class ByteSequence(bytes: ByteArray) {
    private val bytes: ByteArray = bytes.copyOf()

    fun size(): Int = bytes.size

    /** Copies [count] bytes from [sourceOffset] into [target] at [targetOffset]. */
    fun copyBytes(sourceOffset: Int, targetOffset: Int, count: Int, target: ByteArray) {
        bytes.copyInto(target, targetOffset, sourceOffset, sourceOffset + count)
    }

    /** Writes [count] bytes from [offset] to [out]. */
    fun writeRange(out: OutputStream, offset: Int, count: Int) {
        out.write(bytes, offset, count)
    }
}
