package app.logging

import java.security.MessageDigest

/** Adds an option's value to a cache-key digest. */
interface LogSink {
    fun updateDigest(bytes: ByteArray, value: Any, digest: MessageDigest)
}
