/*
 * Holds one mutable Ktor HttpClient reference, null until something assigns it.
 */
package com.zoho.payload.encryptor.network;

public final class ClientHolder {
    public io.ktor.client.HttpClient httpClient;
}
