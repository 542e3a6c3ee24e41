package app.services2

/** A package signing certificate, compared by its encoded bytes. */
open class KnownSignature(bytes: ByteArray) {
    private val encoded: ByteArray = bytes.copyOf()

    fun getBytes(): ByteArray = encoded.copyOf()

    override fun equals(other: Any?): Boolean =
        other is KnownSignature && encoded.contentEquals(other.encoded)

    override fun hashCode(): Int = encoded.contentHashCode()
}
