/*
 * The ktor-io helper that R8 merged into M (l: copies a ByteBuffer into a WriteBuffer). Nothing in
 * the app calls it and the served ktor does this work, so this file stays out of the build (see
 * build/excluded.txt).
 */

package kotlin.reflect.jvm.internal.impl.load.java

import iobuffer.WriteBuffer
import ioerrors.NotEnoughSpaceException
import iomemory.MemoryCopy
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.k_2

object MLibraryRoles {
/**
 * Copies all remaining bytes of src to the write offset, then commits them. When free space is too
 * small, NotEnoughSpaceException is thrown before anything is read, so src and the buffer stay
 * untouched. An empty src passes the check and commits zero bytes.
 */
fun WriteBuffer.l(src: ByteBuffer) {
    val amountToPut = src.remaining()
    val offset = writeOffset
    val freeSpace = endOffset - offset
    if (freeSpace < amountToPut) {
        throw NotEnoughSpaceException("Not enough free space to write buffer content of $amountToPut bytes, available $freeSpace bytes.")
    }

    val targetBuffer = memory
    // A writable array-backed src is copied straight from its backing array. The slice starts at
    // position plus arrayOffset, so a src at position 4 with array offset 2 is read from array
    // index 6. Its position is then moved to limit by hand, because this copy does not consume
    // src.
    if (src.hasArray() && !src.isReadOnly) {
        val array = src.array()
        val size = src.remaining()
        val sourceBuffer = ByteBuffer.wrap(array, src.position() + src.arrayOffset(), size)
            .slice()
            .order(ByteOrder.BIG_ENDIAN)
        MemoryCopy.copy(sourceBuffer, targetBuffer, 0, size, offset)
        (src as Buffer).position(src.limit())
    } else {
        // Read-only or direct sources go through a ByteBuffer view of the target at the write
        // offset; put consumes src and advances its position.
        k_2.w(targetBuffer, offset, src.remaining()).put(src)
    }
    // commitWritten runs only after the copy succeeds, advancing the write offset by the amount
    // measured before copying.
    commitWritten(amountToPut)
}
}
