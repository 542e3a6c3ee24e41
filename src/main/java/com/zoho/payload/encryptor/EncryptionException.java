/*
 * A checked Throwable subclass with no members of its own.
 */
package com.zoho.payload.encryptor;

public final class EncryptionException extends Throwable {
}
