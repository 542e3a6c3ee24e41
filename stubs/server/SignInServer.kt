package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Stand-in for the sign-in (accounts) server, on 127.0.0.1: the OAuth authorize, token, refresh,
 * revoke and user-info calls that the sign-in SDK makes. It is not the real service: it keeps its
 * users and tokens in memory. The authorize call signs in the user named by login_id (without one,
 * the only user; a login_id it does not know is denied) and redirects to redirect_uri with a code,
 * as the browser tab would deliver it. The code's tokens come with a client secret, which a refresh
 * must send with its refresh token; [userOf] tells whose live access token a token is.
 * The system property "iam.server.url" points the app at [url].
 */
class SignInServer(private val tokenLifetimeMs: Long = 3_600_000L) : AutoCloseable {
    class User(val zuid: String, val email: String, val firstName: String, val lastName: String)

    private val users = LinkedHashMap<String, User>()
    private val codes = HashMap<String, User>()
    private val refreshTokens = HashMap<String, User>()
    private val clientSecrets = HashMap<String, String>()
    private val accessTokens = HashMap<String, Pair<User, Long>>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        // The sign-in page: once the user has signed in it goes on to the service URL it was given.
        http.createContext("/register") { ex ->
            ex.responseHeaders.add("Location", query(ex.requestURI.rawQuery)["serviceurl"] ?: url)
            ex.sendResponseHeaders(302, -1)
            ex.close()
        }
        http.createContext("/oauth/v2/mobile/auth") { authorize(it) }
        http.createContext("/oauth/v2/token/revoke") { ex -> revoke(form(ex)["token"]); reply(ex, 200, JSONObject().put("status", "success")) }
        http.createContext("/oauth/v2/token") { token(it) }
        http.createContext("/oauth/v2/userinfo") { userInfo(it) }
        http.start()
    }

    @Synchronized
    fun addUser(user: User) = users.put(user.email, user)

    /** Ends every access token now, so the next API call has to refresh. */
    @Synchronized
    fun expireAccessTokens() = accessTokens.replaceAll { _, v -> v.first to 0L }

    @Synchronized
    fun isRefreshTokenLive(token: String) = token in refreshTokens

    /** Ends a refresh token, as the revoke call does. */
    @Synchronized
    fun revoke(refreshToken: String?) = refreshTokens.remove(refreshToken)

    /** The zuid of the user whom this live (issued, unexpired) access token stands for; null for any other token. */
    @Synchronized
    fun userOf(accessToken: String): String? = accessTokens[accessToken]?.takeIf { it.second >= System.currentTimeMillis() }?.first?.zuid

    private fun authorize(ex: HttpExchange) {
        val q = query(ex.requestURI.rawQuery)
        val redirect = q["redirect_uri"] ?: return reply(ex, 400, JSONObject().put("error", "invalid_redirect_uri"))
        val state = q["state"]?.let { "&state=$it" } ?: ""
        val user = synchronized(this) { q["login_id"]?.let { users[it] } ?: users.values.singleOrNull()?.takeIf { "login_id" !in q } }
        val target = if (user == null) "$redirect?error=access_denied$state" else {
            val code = UUID.randomUUID().toString()
            synchronized(this) { codes[code] = user }
            "$redirect?code=$code$state"
        }
        ex.responseHeaders.add("Location", target)
        ex.sendResponseHeaders(302, -1)
        ex.close()
    }

    private fun token(ex: HttpExchange) {
        val f = form(ex)
        val user = synchronized(this) {
            when (f["grant_type"]) {
                "authorization_code" -> codes.remove(f["code"])
                "refresh_token" -> refreshTokens[f["refresh_token"]]?.takeIf { clientSecrets[f["refresh_token"]] == f["client_secret"] }
                else -> null
            }
        } ?: return reply(ex, 200, JSONObject().put("error", when {
            f["grant_type"] != "refresh_token" -> "invalid_code"
            isRefreshTokenLive(f["refresh_token"] ?: "") -> "invalid_client_secret"
            else -> "invalid_mobile_code"
        }))
        val access = UUID.randomUUID().toString()
        val json = JSONObject().put("access_token", access).put("expires_in", tokenLifetimeMs).put("api_domain", url)
        synchronized(this) {
            accessTokens[access] = user to System.currentTimeMillis() + tokenLifetimeMs
            if (f["grant_type"] == "authorization_code") {
                val refresh = UUID.randomUUID().toString()
                refreshTokens[refresh] = user
                clientSecrets[refresh] = UUID.randomUUID().toString()
                json.put("refresh_token", refresh).put("client_secret", clientSecrets[refresh])
            }
        }
        reply(ex, 200, json)
    }

    private fun userInfo(ex: HttpExchange) {
        val token = ex.requestHeaders.getFirst("Authorization")?.substringAfter(' ')
        val entry = synchronized(this) { accessTokens[token] }
        if (entry == null || entry.second < System.currentTimeMillis()) return reply(ex, 401, JSONObject().put("error", "invalid_oauthtoken"))
        val u = entry.first
        reply(ex, 200, JSONObject().put("sub", u.zuid).put("email", u.email).put("name", "${u.firstName} ${u.lastName}")
            .put("given_name", u.firstName).put("family_name", u.lastName))
    }

    private fun form(ex: HttpExchange) = query(ex.requestBody.readBytes().decodeToString()) + query(ex.requestURI.rawQuery)

    override fun close() = http.stop(0)
}
