package com.zoho.apptics.core.network;

import java.net.URL;
import java.util.HashMap;

/**
 * Holder for one request's URL, header map, string body and multipart form data. The fields are
 * final, but the header map they point to can still be modified.
 */
public final class NetworkRequestConfig {
    public final MultiPartFormData callback;
    public final String body;
    public final HashMap<String, String> headers;
    public final URL url;

    public NetworkRequestConfig(URL url, HashMap<String, String> hashMap, String str, MultiPartFormData multiPartFormData) {
        this.url = url;
        this.headers = hashMap;
        this.body = str;
        this.callback = multiPartFormData;
    }
}
