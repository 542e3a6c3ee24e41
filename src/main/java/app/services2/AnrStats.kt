package app.services2

/** The signature read from an installed package, for comparison with [KnownSignatures]. */
class AnrStats(bytes: ByteArray) : KnownSignature(bytes)
