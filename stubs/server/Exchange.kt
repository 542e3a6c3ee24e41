package server

import com.sun.net.httpserver.HttpExchange
import org.json.JSONObject
import java.net.URLDecoder

// What the stand-in servers in this folder share: reading a query or form and answering with JSON.

/** The name=value pairs of a query string or form body, decoded; entries without '=' are skipped. */
internal fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

/** Answers [ex] with [status] and [body] as JSON. */
internal fun reply(ex: HttpExchange, status: Int, body: JSONObject) {
    val bytes = body.toString().toByteArray()
    ex.responseHeaders.add("Content-Type", "application/json")
    ex.sendResponseHeaders(status, bytes.size.toLong())
    ex.responseBody.use { it.write(bytes) }
}
