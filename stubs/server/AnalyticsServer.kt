package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream

/**
 * Stand-in for the analytics, crash and feedback server that the SDK under com.zoho.apptics talks
 * to, on 127.0.0.1: bearer tokens, device and anonymous-device registration, consent, user
 * registration, engagements, exceptions, feedback with attachments, log upload, updates (rate-us,
 * app update, remote config, cross promotion), push registration and channel stats. It is not the
 * real service: it keeps everything in memory. It issues its own ids and tokens, refuses calls
 * whose bearer token it did not issue or that has expired (and every call while [throttled], as
 * over its rate limit), and stores what it receives, readable
 * through the lists below. Bodies come gzipped and Base64-encoded (the SDK's payload encoding);
 * they are stored decoded. Replies have the SDK's shape: result, data, error_code.
 * The application meta-data "apptics_base_url" points the app at [url]; without it the SDK uses
 * http://127.0.0.1:8090, so a start that sets no meta-data runs this server on [port] 8090.
 */
class AnalyticsServer(private val tokenLifetimeMs: Long = 3_600_000L, port: Int = 0) : AutoCloseable {
    /** A call as received: its action (the path after the project, "debug/" left out), query, headers and decoded body. */
    class Received(val action: String, val debug: Boolean, val query: Map<String, String>, val headers: Map<String, String>, val body: Any?)
    class Device(val deviceId: String, val anonymousId: String, var info: Any?, var status: String?)
    class User(val userId: String, val deviceId: String?, val mam: String?, val customerGroupId: String?)
    class Attachment(val name: String, val fileName: String, val bytes: ByteArray)
    class Feedback(val feedId: Long, val request: Received, val info: Any?) { val attachments = ArrayList<Attachment>() }
    private class Token(val deviceId: String?, val userId: String?, val expires: Long)

    private val ids = AtomicLong(1000)
    private val tokens = HashMap<String, Token>()
    private val lookups = HashMap<String, Long>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val devices = LinkedHashMap<String, Device>()
    val users = LinkedHashMap<String, User>()
    val engagements = ArrayList<Received>()
    val exceptions = ArrayList<Received>()
    val feedbacks = LinkedHashMap<Long, Feedback>()
    val logs = ArrayList<Received>()
    val pushRegistrations = ArrayList<Received>()
    val channelStats = ArrayList<Received>()
    val consents = ArrayList<Received>()
    val updateRequests = ArrayList<Received>()

    /** What getupdates hands out; a section left null is not sent, so the SDK keeps its cached one. */
    var rateUs: JSONObject? = null
    var appUpdate: JSONObject? = null
    var remoteConfig: JSONObject? = null
    var crossPromo: JSONObject? = null
    var timezone: String? = null
    var versionArchived = false
    var errorTracking = true
    var engagementTracking = true
    var customerGroupTracking = true
    /** While set, every call but a token request is refused as over the rate limit, as a busy server answers. */
    var throttled = false

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/") { ex ->
            try {
                route(ex)
            } catch (e: Exception) {
                fail(ex, 500, "INVALID_DATA")
            }
        }
        http.start()
    }

    /** Every engagement event received, in order (each upload's "events" array). */
    @Synchronized
    fun events(): List<JSONObject> = engagements.flatMap { r ->
        val events = (r.body as? JSONObject)?.optJSONArray("events") ?: JSONArray()
        (0 until events.length()).mapNotNull { events.optJSONObject(it) }
    }

    /** Ends every token now, so the SDK's next call is refused and it has to ask for a new one. */
    @Synchronized
    fun expireTokens() = tokens.replaceAll { _, t -> Token(t.deviceId, t.userId, 0L) }

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path
        val action = when {
            path.startsWith("/sdk/api/apptics/v1_1/") -> path.removePrefix("/sdk/api/apptics/v1_1/")
            path.startsWith("/sdk/v1/") || path.startsWith("/hsdk/v1/") -> path.split('/').drop(5).joinToString("/")
            else -> return fail(ex, 404, "INVALID_DATA")
        }
        val debug = action.startsWith("debug/")
        val bytes = ex.requestBody.readBytes()
        val query = query(ex.requestURI.rawQuery)
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val request = Received(action.removePrefix("debug/"), debug, query, headers,
            if (headers["content-type"].orEmpty().startsWith("multipart/")) null else decode(bytes))
        if (request.action == "app/bearertoken") return bearerToken(ex, request)

        val auth = headers["authorization"]?.substringAfter("Bearer ")?.trim()
        val token = synchronized(this) { tokens[auth] } ?: return fail(ex, 401, "INVALID_TOKEN")
        if (token.expires < System.currentTimeMillis()) return fail(ex, 401, "SESSION_TOKEN_EXPIRED")
        if (throttled) return fail(ex, 429, "URL_ROLLING_THROTTLES_LIMIT_EXCEEDED")

        val data: JSONObject = synchronized(this) {
            when {
                request.action == "device/add" -> addDevice(request)
                request.action == "anondevice/update" -> updateAnonDevice(request)
                request.action == "device/updateconsent" -> devices[query["deviceid"]]?.let { it.status = query["devicestatus"]; consents.add(request); JSONObject() }
                request.action == "user/register" -> registerUser(request)
                request.action == "engagement/add" -> JSONObject().also { engagements.add(request) }
                request.action.startsWith("exception/") -> JSONObject().also { exceptions.add(request) }
                request.action == "feedback/add" -> addFeedback(request)
                request.action == "feedback/addattachment" -> addAttachment(request, headers["content-type"], bytes)
                request.action == "log/add" -> JSONObject().also { logs.add(request) }
                request.action == "getupdates" -> updates(request)
                request.action == "pushnotification/device" -> JSONObject().also { pushRegistrations.add(request) }
                request.action == "channel/add" -> JSONObject().also { channelStats.add(request) }
                else -> return fail(ex, 404, "INVALID_DATA")
            }
        } ?: return fail(ex, 400, "INVALID_DATA")
        reply(ex, 200, JSONObject().put("result", "success").put("data", data))
    }

    /** A token for the device named in the body, or an anonymous one before the device has an id. */
    private fun bearerToken(ex: HttpExchange, request: Received) {
        val deviceId = (request.body as? JSONObject)?.optString("deviceid")?.takeIf { it.isNotEmpty() }
        val data = synchronized(this) {
            if (deviceId != null && deviceId !in devices) null
            else JSONObject().put("token", issue(deviceId, null)).put("anon_token", issue(null, null)).put("time", tokenLifetimeMs)
        } ?: return fail(ex, 400, "INVALID_UUID")
        reply(ex, 200, JSONObject().put("result", "success").put("data", data))
    }

    private fun addDevice(request: Received): JSONObject {
        val body = request.body as? JSONObject ?: JSONObject()
        val device = devices[request.query["deviceid"]]?.also { it.info = body; it.status = request.query["devicestatus"] }
            ?: Device(nextId(), nextId(), body, request.query["devicestatus"]).also { devices[it.deviceId] = it }
        val data = JSONObject().put("deviceid", device.deviceId)
            .put("osversionid", lookupId("os", body.optString("os") + " " + body.optString("osversion")))
            .put("timezoneid", lookupId("timezone", body.optString("timezone")))
            .put("modelid", lookupId("model", body.optString("model")))
            .put("devicetypeid", lookupId("devicetype", body.optString("devicetype")))
            .put("token", issue(device.deviceId, null))
            .put("time", tokenLifetimeMs)
        if (request.query["isanonrequired"] == "true") data.put("anonymousid", device.anonymousId).put("anon_token", issue(null, null))
        return data
    }

    private fun updateAnonDevice(request: Received): JSONObject? {
        val device = devices.values.firstOrNull { it.anonymousId == request.query["anondeviceid"] } ?: return null
        device.info = request.body
        return JSONObject().put("anonymousid", device.anonymousId)
    }

    private fun registerUser(request: Received): JSONObject? {
        val deviceId = request.query["deviceid"]?.takeIf { it in devices } ?: return null
        val body = request.body as? JSONObject ?: JSONObject()
        val mam = body.optString("mam").takeIf { it.isNotEmpty() }
        val group = body.optString("customergroupid").takeIf { it.isNotEmpty() }
        val user = users.values.firstOrNull { it.deviceId == deviceId && it.mam == mam && it.customerGroupId == group }
            ?: User(nextId(), deviceId, mam, group).also { users[it.userId] = it }
        val data = JSONObject().put("userid", user.userId).put("token", issue(deviceId, user.userId))
            .put("customergrouptracking", customerGroupTracking)
        group?.let { data.put("customergroupid", it) }
        return data
    }

    private fun addFeedback(request: Received): JSONObject {
        val feedback = Feedback(ids.incrementAndGet(), request, decode(request.query["feedinfo"]?.toByteArray()))
        feedbacks[feedback.feedId] = feedback
        return JSONObject().put("feedid", feedback.feedId)
    }

    private fun addAttachment(request: Received, contentType: String?, bytes: ByteArray): JSONObject? {
        val feedback = feedbacks[request.query["feedid"]?.toLongOrNull()] ?: return null
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes survive the split.
        val text = String(bytes, Charsets.ISO_8859_1)
        val parts = text.split("--$boundary").drop(1).filter { !it.startsWith("--") && "\r\n\r\n" in it }
        if (parts.isEmpty()) return null
        for (part in parts) {
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty()
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty()
            feedback.attachments.add(Attachment(name, fileName, content.toByteArray(Charsets.ISO_8859_1)))
        }
        return JSONObject().put("feedid", feedback.feedId)
    }

    private fun updates(request: Received): JSONObject {
        updateRequests.add(request)
        val data = JSONObject().put("versionarchivestatus", versionArchived).put("errortracking", errorTracking)
            .put("engagementtracking", engagementTracking).put("customergrouptracking", customerGroupTracking)
        timezone?.let { data.put("timezone", it) }
        rateUs?.let { data.put("rateus", it) }
        appUpdate?.let { data.put("appupdate", it) }
        remoteConfig?.let { data.put("remoteconfig", it) }
        crossPromo?.let { data.put("crosspromo", it) }
        return data
    }

    /** The same id for the same value, as the server's own tables would give. */
    private fun lookupId(table: String, value: String) = lookups.getOrPut("$table:$value") { ids.incrementAndGet() }

    private fun nextId() = ids.incrementAndGet().toString()

    private fun issue(deviceId: String?, userId: String?): String {
        val token = UUID.randomUUID().toString()
        tokens[token] = Token(deviceId, userId, System.currentTimeMillis() + tokenLifetimeMs)
        return token
    }

    /** Plain JSON, or the SDK's gzipped Base64 (URL-encoded when it came in a query); other text stays as it is. */
    private fun decode(bytes: ByteArray?): Any? {
        if (bytes == null || bytes.isEmpty()) return null
        if (bytes.size > 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()) {
            return decode(GZIPInputStream(ByteArrayInputStream(bytes)).use { it.readBytes() })
        }
        val text = bytes.decodeToString().trim()
        runCatching { return if (text.startsWith("[")) JSONArray(text) else JSONObject(text) }
        runCatching { return decode(Base64.getDecoder().decode(text)).takeIf { it !is String } ?: text }
        if ('%' in text) return decode(URLDecoder.decode(text, "UTF-8").toByteArray())
        return text
    }

    private fun fail(ex: HttpExchange, status: Int, errorCode: String) =
        reply(ex, status, JSONObject().put("result", "failure").put("error_code", errorCode))

    override fun close() = http.stop(0)
}
