package com.zoho.apptics.crash

import java.io.ByteArrayOutputStream

// Drops any write that would grow the buffer past 100000 bytes
class LimitedByteArrayOutputStream : ByteArrayOutputStream() {
    /**
     * At 99990 bytes, a 20-byte write is dropped and a 10-byte write is kept. Only
     * write(ByteArray) is limited.
     */
    override fun write(b: ByteArray) {
        if (size() + b.size > 100000) return
        super.write(b)
    }
}
