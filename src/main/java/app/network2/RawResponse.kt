package app.network2

/** A Volley response as ApiRequest2 hands it on: the body bytes and the headers, unparsed. */
class RawResponse(@JvmField val data: ByteArray, @JvmField val headers: Map<String, String>?)
