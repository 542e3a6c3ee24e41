package payload.crypto

/**
 * Thrown by [PayloadCrypto] when a request or response cannot be encrypted or decrypted; the
 * payload interceptors answer it with their error response.
 */
internal class PayloadCryptoException : Exception()
