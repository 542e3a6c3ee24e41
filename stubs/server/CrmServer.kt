package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the CRM REST server that the app's Retrofit interfaces call (api.CallLogApi,
 * service.CrmService, apiservice.CrmApiService), on 127.0.0.1: organisations, the current user's
 * profile and call preferences, module and field metadata, call settings, global search by phone
 * or email over the stored records, and record insert and update. It is not the real service: it
 * keeps what a test seeds and what the app writes in memory, and answers in the envelopes the app
 * maps (CrmXData: response list with status, code, info, data; CrmV5Data: response with result
 * and responseInfo).
 * Payload encryption, for an organisation whose payloadEncryption is on: the handshake
 * (/zwaf/encryption/handshake) takes the client's RSA public key and answers with this server's
 * RSA key pair's public key and a client id; a request that then carries Waf-Encryption-Key (an
 * AES-256-GCM session key and IV sealed with RSA-OAEP/SHA-256 for this server) has its query and
 * body sealed with that session key in Base64, and is answered sealed for the client named by
 * Waf-Encryption-Id (see [decrypted] and [reply]).
 * The feedback proxy's upload (/v2/submitfeedback) is kept in [feedback].
 * With no organisation at all, the organisation list answers the error NO_ORGS_AVAILABLE.
 * Every call answers as the seeded user whose zuid [userOf] gives for the Authorization header's
 * access token (the sign-in stand-in's live tokens), and a token it gives none for is refused with
 * 401 INVALID_TOKEN. A call works in the organisation that its X-CRM-ORG header names, on that
 * organisation's own data when it was seeded with some, else on the data of this server (a
 * [CrmData] too), which the organisations without their own share.
 * The app's CRM base URL (the saved ORG_API_URL, or an organisation's api_url) points it at [url].
 */
class CrmServer(private val userOf: (String) -> String?) : CrmData(), AutoCloseable {
    class Organisation(
        val id: String, val name: String, var userStatus: String = "active", var payloadEncryption: Boolean = false,
        var apiUrl: String? = null, val type: String = "crm", val appName: String? = null, val supportMail: String? = null,
        val logoUrl: String? = null, var isExpired: Boolean = false, val appDomain: String? = null,
        /** The organisation's own modules, records, call permissions and settings (null: the server's). */
        val data: CrmData? = null,
    )
    class User(val id: String, val zuid: String, val fullName: String, val email: String, val profileId: String, val profileName: String = "Standard")
    class Module(val id: String, val apiName: String, val name: String, val singular: String, val plural: String, val position: Int, val generatedType: String = "default")
    class Field(val id: String, val apiName: String, val label: String, val dataType: String, val columnName: String)
    class Preference(val category: String, val id: String, val name: String, val value: Boolean)

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val organisations = LinkedHashMap<String, Organisation>()
    val users = LinkedHashMap<String, User>()

    /** The feedback the app uploaded (query and multipart body, as text), and the status the upload answers. */
    val feedback = ArrayList<String>()
    var feedbackStatus = 200

    /** A module whose record inserts answer a server error, as a failing server would (null: none). */
    var failingInserts: String? = null

    /** A request that came encrypted: its query and body as received and as decrypted. */
    class Decrypted(val path: String, val rawQuery: String?, val rawBody: String, val query: String?, val body: String)
    /** The requests this server had to decrypt, in order. */
    val decrypted = ArrayList<Decrypted>()
    /** The clients that made the encryption handshake: client id to the client's public key. */
    val encryptionClients = LinkedHashMap<String, PublicKey>()
    /** How long (seconds) a client's key stays valid, as the handshake tells the client. */
    private val clientKeyExpiry = 86_400L
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val random = SecureRandom()
    /** The client key that the answer of the request being handled is sealed for (null: plain). */
    private val answerKey = ThreadLocal<PublicKey?>()

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/") { ex ->
            try {
                route(ex)
            } catch (e: Exception) {
                error(ex, 500, "INTERNAL_ERROR", e.toString())
            } finally {
                answerKey.remove()
            }
        }
        http.start()
    }

    @Synchronized
    fun addOrganisation(org: Organisation) = org.also { organisations[it.id] = it }

    @Synchronized
    fun addUser(user: User) = user.also { users[it.id] = it }

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path
        val (rawQuery, body) = plain(ex) ?: return
        if (path == "/v2/submitfeedback") return synchronized(this) {
            feedback.add(rawQuery.orEmpty() + "\n" + body)
            reply(ex, feedbackStatus, JSONObject())
        }
        val isHandshake = path == "/zwaf/encryption/handshake"
        val rest = path.substringAfter("/crm/v2/", "").trim('/')
        if (rest.isEmpty() && !isHandshake) return error(ex, 404, "INVALID_URL_PATTERN", "no such path")
        val token = ex.requestHeaders.getFirst("Authorization")?.substringAfter(' ')?.takeIf { it.isNotBlank() }
            ?: return error(ex, 401, "AUTHENTICATION_FAILURE", "no Authorization header")
        val query = query(rawQuery)
        val parts = rest.split('/')
        val orgId = ex.requestHeaders.getFirst("X-CRM-ORG")
        synchronized(this) {
            val user = userOf(token)?.let { zuid -> users.values.firstOrNull { it.zuid == zuid } }
                ?: return error(ex, 401, "INVALID_TOKEN", "invalid oauth token")
            val data = organisations[orgId]?.data ?: this
            synchronized(data) { when {
                isHandshake -> handshake(ex, query["data"], ex.requestHeaders.getFirst("ORG_ID"))
                rest == "getorganizations" -> if (organisations.isEmpty()) error(ex, 400, "NO_ORGS_AVAILABLE", "the user belongs to no organisation")
                    else ok(ex, JSONObject().put("organizations", JSONArray(organisations.values.map { orgJson(it) })))
                rest == "settings/fields" -> fieldMeta(ex, data, query["module"])
                rest == "settings/call_settings" -> v5(ex, callSettings(data, orgId))
                parts.size == 4 && parts[0] == "settings" && parts[1] == "profiles" && parts[3] == "call_preferences" -> {
                    val prefs = data.preferences[parts[2]] ?: return error(ex, 404, "INVALID_DATA", "no such profile")
                    v5(ex, listOf(JSONArray(prefs.map { JSONArray().put(it.category).put(it.id).put(it.name).put(it.value) })))
                }
                rest == "users" && query["type"] == "CurrentUser" -> v5(ex, listOf(JSONArray().put(userJson(user))))
                rest == "search" -> search(ex, data, query)
                parts.size == 1 && ex.requestMethod == "POST" -> write(ex, data, parts[0], null, body, user)
                parts.size == 2 && ex.requestMethod == "PUT" -> write(ex, data, parts[0], parts[1], body, user)
                else -> error(ex, 404, "INVALID_URL_PATTERN", "no such path")
            } }
        }
    }

    /**
     * The handshake: the client's public key (X.509, Base64) in the data JSON's client-public-key, for an
     * organisation whose payload encryption is on; the answer holds this server's public key, the client id
     * that later requests name in Waf-Encryption-Id, and the key's lifetime in seconds.
     */
    private fun handshake(ex: HttpExchange, data: String?, orgId: String?) {
        if (organisations[orgId]?.payloadEncryption != true) return error(ex, 400, "INVALID_REQUEST", "payload encryption is off for this organisation")
        val encoded = runCatching { JSONObject(data!!).getString("client-public-key") }.getOrNull()
            ?: return error(ex, 400, "INVALID_DATA", "no client-public-key")
        val clientKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(encoded)))
        val clientId = UUID.randomUUID().toString()
        encryptionClients[clientId] = clientKey
        server.reply(ex, 200, JSONObject().put("server-public-key", Base64.getEncoder().encodeToString(keyPair.public.encoded))
            .put("client-id", clientId).put("client-id-expiry", clientKeyExpiry.toString()))
    }

    /**
     * The query and body of [ex] as the client wrote them. A request with Waf-Encryption-Key is decrypted (recorded
     * in [decrypted]) and its answer is to be sealed for its client; null when that failed and was answered.
     */
    private fun plain(ex: HttpExchange): Pair<String?, String>? {
        val rawQuery = ex.requestURI.rawQuery
        val rawBody = ex.requestBody.readBytes().decodeToString()
        val sealedKey = ex.requestHeaders.getFirst("Waf-Encryption-Key")?.takeIf { it.isNotBlank() } ?: return rawQuery to rawBody
        val clientKey = synchronized(this) { encryptionClients[ex.requestHeaders.getFirst("Waf-Encryption-Id")] }
            ?: return null.also { error(ex, 400, "INVALID_REQUEST", "no handshake for this Waf-Encryption-Id") }
        val session = rsa(Cipher.DECRYPT_MODE, keyPair.private).doFinal(Base64.getDecoder().decode(sealedKey))
        val open = { text: String -> aes(Cipher.DECRYPT_MODE, session).doFinal(Base64.getDecoder().decode(text)).decodeToString() }
        val query = rawQuery?.takeIf { it.isNotEmpty() }?.let(open)
        val body = rawBody.takeIf { it.isNotEmpty() }?.let(open).orEmpty()
        synchronized(this) { decrypted.add(Decrypted(ex.requestURI.path, rawQuery, rawBody, query, body)) }
        answerKey.set(clientKey)
        return query to body
    }

    /**
     * Answers as [server.reply] does; a successful answer to an encrypted request is sealed for its client: a new
     * session key and IV sealed with the client's key in Waf-Encryption-Key, and the JSON (gzipped, marked so in
     * Waf-Content-Encoding, when the client accepts gzip) sealed with them, in Base64.
     */
    private fun reply(ex: HttpExchange, status: Int, body: JSONObject) {
        val clientKey = answerKey.get()
        if (clientKey == null || status !in 200..299) return server.reply(ex, status, body)
        val session = ByteArray(32 + 12).also { random.nextBytes(it) }
        val gzip = ex.requestHeaders.getFirst("Accept-Encoding").orEmpty().contains("gzip")
        val plain = body.toString().toByteArray()
        val payload = if (!gzip) plain else ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(plain) } }.toByteArray()
        val bytes = Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, session).doFinal(payload))
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.responseHeaders.add("Waf-Encryption-Key", Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, clientKey).doFinal(session)))
        if (gzip) ex.responseHeaders.add("Waf-Content-Encoding", "gzip")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun rsa(mode: Int, key: java.security.Key) = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        .apply { init(mode, key, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)) }

    /** AES-256-GCM with the session's 32-byte key and 12-byte IV. */
    private fun aes(mode: Int, session: ByteArray) = Cipher.getInstance("AES/GCM/NoPadding")
        .apply { init(mode, SecretKeySpec(session, 0, 32, "AES"), GCMParameterSpec(128, session, 32, 12)) }

    private fun fieldMeta(ex: HttpExchange, data: CrmData, moduleName: String?) {
        val module = data.modules[moduleName] ?: data.modules.values.firstOrNull { it.name == moduleName }
            ?: return error(ex, 400, "INVALID_MODULE", "no such module")
        val list = data.fields[module.apiName].orEmpty().map {
            JSONObject().put("id", it.id).put("api_name", it.apiName).put("field_label", it.label)
                .put("data_type", it.dataType).put("column_name", it.columnName)
        }
        ok(ex, JSONObject().put("modules", JSONArray().put(JSONObject().put("module_name", module.name).put("fields", JSONArray(list)))))
    }

    /**
     * Three positional rows, as the app reads them: the org (0 = the asked organisation's id, 1 = time
     * zone id, 11 = its zone list), the modules ([name, singular, plural, api name, position, generated
     * type, id]) and the call-log settings (7 = prompt, 38 = form, 40 = missed-call logging).
     */
    private fun callSettings(data: CrmData, orgId: String?): List<JSONArray> = with(data) {
        val org = JSONArray()
        for (i in 0..11) org.put(JSONObject.NULL)
        org.put(0, orgId ?: JSONObject.NULL).put(1, timeZone).put(11, JSONArray().put(timeZone))
        val moduleRows = JSONArray(modules.values.sortedBy { it.position }.map {
            JSONArray().put(it.name).put(it.singular).put(it.plural).put(it.apiName).put(it.position).put(it.generatedType).put(it.id)
        })
        val settings = JSONArray()
        for (i in 0..40) settings.put(JSONObject.NULL)
        settings.put(7, callLogPrompt).put(38, callLogForm).put(40, missedCallLogging.toString())
        return listOf(org, moduleRows, settings)
    }

    /** Records of the named modules that hold [word] as a phone number (a value of phone characters alone, digits compared) or an email. */
    private fun search(ex: HttpExchange, data: CrmData, query: Map<String, String>): Unit = with(data) {
        val word = query["searchword"]?.takeIf { it.isNotBlank() } ?: return error(ex, 400, "INVALID_QUERY", "searchword is empty")
        val byPhone = query["phone"] == "true"
        val byEmail = query["email"] == "true"
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val perPage = query["per_page"]?.toIntOrNull()?.coerceIn(1, 200) ?: 200
        val names = query["modules"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val searched = names.mapNotNull { n -> modules[n] ?: modules.values.firstOrNull { it.name == n } }.ifEmpty { modules.values.toList() }
        val matches = searched.flatMap { m -> records[m.apiName].orEmpty().values.filter { matches(it, word, byPhone, byEmail) }.map { m to it } }
        val pageItems = matches.drop((page - 1) * perPage).take(perPage)
        val counts = searched.mapNotNull { m ->
            val inPage = pageItems.count { it.first == m }
            val total = matches.count { it.first == m }
            if (total == 0) null else JSONObject().put("module", JSONObject().put("api_name", m.apiName).put("id", m.id))
                .put("count", inPage).put("total_records_count", total)
                .put("more_records", matches.indexOfLast { it.first == m } >= page * perPage)
        }
        ok(ex, JSONObject().put("data", JSONArray(pageItems.map { it.second })).put("meta", JSONArray())
            .put("info", JSONObject().put("records_count", JSONArray(counts)).put("total_count", matches.size)))
    }

    private fun matches(record: JSONObject, word: String, byPhone: Boolean, byEmail: Boolean): Boolean {
        val wanted = word.filter { it.isDigit() }
        return record.keys().asSequence().mapNotNull { record.opt(it) as? String }.any { value ->
            val digits = value.filter { it.isDigit() }
            (byPhone && wanted.length >= 3 && digits.length >= 3 && value.all { it.isDigit() || it in " +-()." } &&
                (digits == wanted || (minOf(digits.length, wanted.length) >= 7 && (digits.endsWith(wanted) || wanted.endsWith(digits))))) ||
                (byEmail && '@' in value && value.equals(word.trim(), ignoreCase = true)) ||
                (!byPhone && !byEmail && value.contains(word, ignoreCase = true))
        }
    }

    /** Insert (recordId null) or update of every record in the body's data array. */
    private fun write(ex: HttpExchange, data: CrmData, moduleApiName: String, recordId: String?, body: String, user: User): Unit = with(data) {
        if (moduleApiName !in modules) return error(ex, 400, "INVALID_MODULE", "no such module")
        if (recordId == null && moduleApiName == failingInserts) return error(ex, 500, "INTERNAL_ERROR", "the insert failed")
        val items = runCatching { JSONObject(body).getJSONArray("data") }.getOrNull()
            ?: return error(ex, 400, "INVALID_DATA", "the body has no data array")
        val results = JSONArray()
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i) ?: return error(ex, 400, "INVALID_DATA", "a data entry is not an object")
            val id = if (recordId == null) insert(moduleApiName, item, user) else {
                val stored = records[moduleApiName]?.get(recordId) ?: return error(ex, 404, "INVALID_DATA", "no such record")
                for (key in item.keys()) if (key != "id") stored.put(key, item.get(key))
                stamp(stored, user, "Modified")
                recordId
            }
            val stored = records.getValue(moduleApiName).getValue(id)
            val details = JSONObject().put("id", id)
            for (key in listOf("Created_Time", "Modified_Time", "Created_By", "Modified_By")) details.put(key, stored.opt(key))
            val outcome = JSONObject().put("code", "SUCCESS").put("status", "success").put("details", details)
                .put("message", if (recordId == null) "record added" else "record updated")
            results.put(JSONObject().put("data", JSONArray().put(outcome)).put("info", JSONObject().put("recordId", id).put("module", moduleApiName)))
        }
        // The app reads an insert's answer as CrmV5Data (response.result) and an update's as CrmXData.
        if (recordId == null) reply(ex, 201, JSONObject().put("response", JSONObject().put("result", results)
            .put("responseInfo", JSONObject().put("count", results.length()))))
        else reply(ex, 200, envelope(results))
    }

    private fun orgJson(o: Organisation) = JSONObject().put("id", o.id).put("name", o.name).put("type", o.type)
        .put("api_url", o.apiUrl ?: url).put("payload_encryption_enabled", o.payloadEncryption).put("user_status", o.userStatus)
        .put("appName", o.appName).put("Support_Mail", o.supportMail).put("logoUrl", o.logoUrl)
        .put("Is_Expired", o.isExpired).put("appDomain", o.appDomain)

    private fun userJson(u: User) = JSONObject().put("id", u.id).put("zuid", u.zuid).put("full_name", u.fullName)
        .put("email", u.email).put("profile", JSONObject().put("id", u.profileId).put("name", u.profileName))

    /** CrmXData: one response entry holding [data]. */
    private fun envelope(data: JSONArray, status: String = "success", code: String = "SUCCESS", message: String? = null) =
        JSONObject().put("response", JSONArray().put(JSONObject().put("status", status).put("code", code).put("message", message)
            .put("info", JSONObject().put("mproxy_request_id", UUID.randomUUID().toString()).put("responsetime", System.currentTimeMillis()))
            .put("data", data)))

    private fun ok(ex: HttpExchange, item: JSONObject) = reply(ex, 200, envelope(JSONArray().put(item)))

    /** CrmV5Data: a response whose result entries each hold one row. */
    private fun v5(ex: HttpExchange, rows: List<JSONArray>) = reply(ex, 200, JSONObject().put("response", JSONObject()
        .put("result", JSONArray(rows.map { JSONObject().put("data", it).put("info", JSONObject().put("recordId", "").put("module", "")) }))
        .put("responseInfo", JSONObject().put("count", rows.size))))

    private fun error(ex: HttpExchange, status: Int, code: String, message: String) =
        reply(ex, status, envelope(JSONArray(), "error", code, message))

    override fun close() = http.stop(0)
}

/** The ids of the records that every organisation's data stores. */
private val ids = AtomicLong(5_000_000L)

/**
 * What an organisation's CRM holds: its modules with their fields, the records of each module, the
 * call permissions of each profile, and the call settings (time zone and the call-log defaults).
 */
open class CrmData {
    val modules = LinkedHashMap<String, CrmServer.Module>()
    val fields = LinkedHashMap<String, MutableList<CrmServer.Field>>()
    /** The records of each module (by API name), by id. */
    val records = LinkedHashMap<String, LinkedHashMap<String, JSONObject>>()
    /** The call permissions of each profile, by profile id. */
    val preferences = LinkedHashMap<String, MutableList<CrmServer.Preference>>()

    var timeZone = "UTC"
    var callLogPrompt = "Prompt"
    var callLogForm = "CallLogWithForm"
    var missedCallLogging = true

    @Synchronized
    fun addModule(module: CrmServer.Module, vararg moduleFields: CrmServer.Field) = module.also {
        modules[it.apiName] = it
        fields.getOrPut(it.apiName) { ArrayList() }.addAll(moduleFields)
    }

    @Synchronized
    fun setPreference(profileId: String, pref: CrmServer.Preference) {
        val list = preferences.getOrPut(profileId) { ArrayList() }
        list.removeAll { it.category == pref.category && it.name == pref.name }
        list.add(pref)
    }

    /** Stores [record] (a JSON object's text) in [moduleApiName] under a new id, as [by]'s insert would, and returns the id. */
    @Synchronized
    fun addRecord(moduleApiName: String, record: String, by: CrmServer.User? = null): String = insert(moduleApiName, JSONObject(record), by)

    @Synchronized
    fun record(moduleApiName: String, id: String): JSONObject? = records[moduleApiName]?.get(id)

    internal fun insert(moduleApiName: String, item: JSONObject, user: CrmServer.User?): String {
        val id = ids.incrementAndGet().toString()
        val record = JSONObject(item.toString()).put("id", id)
        stamp(record, user, "Created")
        stamp(record, user, "Modified")
        records.getOrPut(moduleApiName) { LinkedHashMap() }[id] = record
        return id
    }

    internal fun stamp(record: JSONObject, user: CrmServer.User?, what: String) {
        record.put("${what}_Time", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(Date()))
        user?.let { record.put("${what}_By", JSONObject().put("name", it.fullName).put("id", it.id)) }
    }
}
