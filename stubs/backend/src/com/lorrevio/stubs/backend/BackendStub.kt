/*
 * Stand-in for the app's backend servers, written for tests and the start command. It serves the
 * API under /api/ (auth, user, subscription) and the legacy endpoints under secure/ on one local
 * port; the app reaches it when the system property lorrevio.backend holds its url. Accounts,
 * tokens, codes and purchase states live in memory; custom versions, choral shares, submitted
 * e-mails and lists of shares are files in dataDir, and a newer song database is served from
 * dataDir/latest/ when one is placed there.
 */
package com.lorrevio.stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Random
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class BackendStub(val dataDir: File) {
    /** Folder holding Midi/<song id>.mid: by default the stand-in's own, with the catalogue songs that are only streamed. */
    var assetsDir: File = File("stubs/backend/assets")

    private var server: HttpServer? = null
    val port: Int get() = server?.address?.port ?: error("BackendStub is not started")
    val url: String get() = "http://127.0.0.1:$port"

    internal class User(val id: Int, val email: String, var password: String) {
        var verified = false
        var profile: JsonObject? = null
        val settings = linkedMapOf("subscription_popup_visability" to "false")
        /** Purchase token and product of a subscription recovered onto this account. */
        var subscriptionToken: String? = null
        var subscriptionProduct: String? = null
    }

    internal class PurchaseState(val state: Int, val since: Long)

    internal val users = mutableMapOf<String, User>()
    internal val tokens = mutableMapOf<String, User>()
    private val codes = mutableMapOf<String, String>()
    internal val purchases = mutableMapOf<String, PurchaseState>()
    private var nextUserId = 1
    private val random = Random()

    fun start(port: Int = 0): BackendStub {
        dataDir.mkdirs()
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.createContext("/") { exchange -> handle(exchange) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The last verification or reset code made for this address. */
    @Synchronized
    fun codeFor(email: String): String? = codes[email.lowercase()]

    /** States as the app reads them: 1 active, 2 cancelled, 3 paused, 4 on hold, 5 unknown. */
    @Synchronized
    fun setPurchaseState(purchaseToken: String, state: Int) {
        purchases[purchaseToken] = PurchaseState(state, System.currentTimeMillis())
    }

    /** Sets one of the account's settings, as the service's admin would. */
    @Synchronized
    fun setUserSetting(email: String, key: String, value: String) {
        users.getValue(email.lowercase()).settings[key] = value
    }

    internal fun newCode(user: User): String {
        val code = String.format("%04d", random.nextInt(10000))
        codes[user.email.lowercase()] = code
        println("[backend stub] code for ${user.email}: $code")
        return code
    }

    internal fun takeCode(email: String, code: String?): Boolean {
        if (code.isNullOrEmpty() || codes[email.lowercase()] != code) return false
        codes.remove(email.lowercase())
        return true
    }

    internal fun newUser(email: String, password: String) =
        User(nextUserId++, email, password).also { users[email.lowercase()] = it }

    internal fun issueToken(user: User): String =
        UUID.randomUUID().toString().also { tokens[it] = user }

    internal fun isActive(purchaseToken: String?) = purchases[purchaseToken]?.state == 1

    /** A request's pairs, from a JSON object or a form-encoded body. */
    internal class Request(val method: String, val path: String, val headers: Map<String, String>, val body: String) {
        val json: JsonObject by lazy {
            runCatching { Json.parseToJsonElement(body) as JsonObject }
                .getOrElse { throw Failure(400, "Bad request", "The body is not a JSON object") }
        }
        val form: Map<String, String> by lazy {
            body.split('&').filter { it.contains('=') }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
            }
        }
        val isJson get() = body.trimStart().startsWith("{")

        /** A field as text, whichever way the body came. */
        fun param(name: String): String? =
            if (isJson) (json[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content else form[name]
    }

    internal class Failure(val status: Int, val title: String, val text: String) : Exception(title)

    internal class Reply(val status: Int, val body: JsonElement)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = Request(exchange.requestMethod, exchange.requestURI.path, headers, body)
            synchronized(this) { route(request) }
        } catch (f: Failure) {
            Reply(f.status, buildJsonObject {
                put("error", buildJsonObject { put("title", f.title); put("message", f.text) })
            })
        } catch (e: Exception) {
            Reply(500, buildJsonObject {
                put("error", buildJsonObject { put("title", "Server error"); put("message", e.toString()) })
            })
        }
        val bytes = reply.body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(r: Request): Reply = when ("${r.method} ${r.path}") {
        "POST /api/register" -> register(r)
        "POST /api/verify" -> verify(r)
        "POST /api/verify/resend" -> resend(r)
        "POST /api/login" -> login(r)
        "POST /api/password/forget" -> forgotPassword(r)
        "POST /api/password/update" -> updatePassword(r)
        "POST /api/user/profile" -> createProfile(r)
        "PUT /api/user/profile" -> updateProfile(r)
        "GET /api/user/profile" -> getProfile(r)
        "DELETE /api/user" -> deleteUser(r)
        "GET /api/user/token" -> activeToken(r)
        "POST /api/user/password" -> changePassword(r)
        "GET /api/user/settings" -> userSettings(r)
        "GET /api/user/access" -> userAccess(r)
        "GET /api/user/subscription/active" -> subscriptionActive(r)
        "GET /api/subscription/products" -> subscriptionProducts()
        "POST /api/subscription/recover" -> recoverSubscription(r)
        "POST /secure/custom-version.php" -> getCustomVersion(r)
        "POST /secure/custom-version-android2.php" -> saveCustomVersion(r)
        "POST /secure/choral-share-android2.php" -> choralShare(r)
        "POST /secure/update-all-choral-shared-by-me-android2.php" -> updateSharesByMe(r)
        "POST /secure/sub-ema.php" -> submitEmail(r)
        "POST /secure/latest_database.php" -> latestDatabase(r)
        "POST /secure/validate-purchase.php", "POST /secure/validate-purchase2.php" -> validatePurchase(r)
        "POST /secure/xyz-clrl.php" -> streamChoral(r)
        else -> throw Failure(404, "Not found", "No endpoint ${r.method} ${r.path}")
    }
}

/** Starts the stand-in: args[0] port (8765), args[1] data folder, args[2] assets folder. */
fun main(args: Array<String>) {
    val stub = BackendStub(File(args.getOrElse(1) { "./target/backend-data" }))
    args.getOrNull(2)?.let { stub.assetsDir = File(it) }
    stub.start(args.getOrNull(0)?.toInt() ?: 8765)
    println("[backend stub] listening on ${stub.url} (data in ${stub.dataDir.absolutePath})")
}
