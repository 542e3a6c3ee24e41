package app.services2

/**
 * Stand-in for the Play services certificate list: the vendor's release certificates are not
 * part of this project, so the one entry is an empty certificate that no installed package's
 * signature equals, and no package is trusted.
 */
object KnownSignatures {
    @JvmField
    val ALL: Array<KnownSignature> = arrayOf(KnownSignature(ByteArray(0)))
}
