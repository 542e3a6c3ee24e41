/*
 * Supplies a new keystore.KeyStore, built with no arguments, on every call.
 */
package app.global


import keystore.KeyStore

internal object KeyStoreFactory : () -> KeyStore {
	override fun invoke(): KeyStore = KeyStore()
}
