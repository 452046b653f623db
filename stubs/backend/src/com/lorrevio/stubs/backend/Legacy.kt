/*
 * Stand-in for the app's backend servers, written for tests and the start command: the legacy
 * endpoints under secure/. Replies carry "return_code" as text ("0" is success), which decodes into
 * both the Int and the String return codes of the app's DTOs. Saving custom versions and choral
 * shares needs a signed-in user token or an active purchase token (code 2 otherwise); a purchase
 * counts as active only after setPurchaseState(token, 1).
 */
package com.lorrevio.stubs.backend

import com.lorrevio.stubs.backend.BackendStub.Failure
import com.lorrevio.stubs.backend.BackendStub.Reply
import com.lorrevio.stubs.backend.BackendStub.Request
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The app's own placeholder keys: the Retrofit calls send the first, the plain-URL tasks the second. */
private val APP_KEYS = setOf("YOUR_LEGACY_API_KEY", "YOUR_API_KEY")
private const val STREAM_KEY_NAME = "stub-request-key"
private const val STREAM_KEY_VALUE = "native-lib-stand-in"
private const val SUBSCRIPTION_DAYS = 30L
private val ID = Regex("[A-Za-z0-9_-][A-Za-z0-9._-]*")

private fun Request.checkKey() {
    if (param("key") !in APP_KEYS) throw Failure(403, "Refused", "Unknown key")
}

private fun returnCode(code: Int, extra: JsonObjectBuilder.() -> Unit = {}) =
    Reply(200, buildJsonObject { put("return_code", code.toString()); extra() })

private fun BackendStub.stored(folder: String, id: String?): File {
    if (id == null || !ID.matches(id)) throw Failure(400, "Bad request", "Bad id")
    return File(File(dataDir, folder), id)
}

private fun File.save(text: String) {
    parentFile.mkdirs()
    writeText(text)
}

/** Who writes: the signed-in user, else an active purchase, else nobody. */
private fun BackendStub.writer(r: Request): String? {
    tokens[r.param("user-token")]?.let { return "user-${it.id}" }
    return r.param("token")?.takeIf { isActive(it) }?.let { "purchase-$it" }
}

private fun BackendStub.expiry(purchaseToken: String): Instant =
    Instant.ofEpochMilli(purchases.getValue(purchaseToken).since).plusSeconds(SUBSCRIPTION_DAYS * 86400)

private fun isoDate(instant: Instant): String = DateTimeFormatter.ISO_LOCAL_DATE.withZone(ZoneOffset.UTC).format(instant)

internal fun BackendStub.expiryDate(purchaseToken: String): String = isoDate(expiry(purchaseToken))

private fun BackendStub.midiBase64(songId: Int): String? =
    File(assetsDir, "Midi/$songId.mid").takeIf { it.isFile }?.let { Base64.getEncoder().encodeToString(it.readBytes()) }

private fun BackendStub.latestFile(name: String) = File(dataDir, "latest/$name")

/** Mod time of a database in latest/, in seconds, or null when none is placed there. */
private fun BackendStub.latestModTime(name: String): Long? =
    latestFile(name).takeIf { it.isFile }?.let { it.lastModified() / 1000 }

internal fun BackendStub.getCustomVersion(r: Request): Reply {
    r.checkKey()
    val file = stored("custom-versions", r.param("custom-version-id"))
    return if (file.isFile) returnCode(0) { put("file_contents", file.readText()) }
    else returnCode(1) { put("file_contents", "") }
}

internal fun BackendStub.saveCustomVersion(r: Request): Reply {
    r.checkKey()
    val file = stored("custom-versions", r.param("custom-version-id"))
    writer(r) ?: return returnCode(2)
    val data = r.param("custom-version-data")?.takeIf { it.isNotEmpty() } ?: return returnCode(1)
    file.save(data)
    return returnCode(0)
}

/** One path for both calls: a request carrying share data stores it, one without reads it. */
internal fun BackendStub.choralShare(r: Request): Reply {
    r.checkKey()
    val file = stored("choral-shares", r.param("choral-share-id"))
    val data = r.param("choral-share-data")
    if (data.isNullOrEmpty()) {
        return if (file.isFile) returnCode(0) { put("file_contents", file.readText()) }
        else returnCode(1) { put("file_contents", "") }
    }
    writer(r) ?: return returnCode(2)
    file.save(data)
    return returnCode(0)
}

/** Keeps the writer's list of shared uuids ("a:b:c"), one per line. */
internal fun BackendStub.updateSharesByMe(r: Request): Reply {
    r.checkKey()
    val owner = writer(r) ?: return returnCode(2)
    val uuids = r.param("choral-shares-string").orEmpty().split(':').filter { it.isNotEmpty() }
    stored("shares-by-me", owner).save(uuids.joinToString("\n"))
    return returnCode(0)
}

internal fun BackendStub.submitEmail(r: Request): Reply {
    r.checkKey()
    val email = r.param("ema")?.trim()
    if (email == null || !email.contains('@')) return returnCode(1)
    File(dataDir, "emails.txt").appendText(email + "\n")
    return returnCode(0)
}

/**
 * Answers each library's mod time unquoted and followed by a comma, as the app scans the text,
 * and the database in base64 only when the one in latest/ is newer than the client's.
 */
internal fun BackendStub.latestDatabase(r: Request): Reply {
    r.checkKey()
    return Reply(200, buildJsonObject {
        for ((prefix, name) in listOf("" to "songs_v1.db", "choral_" to "choral_b3.db")) {
            val client = r.param("client_${prefix}database_mod_time")?.trim()?.toLongOrNull() ?: 0L
            val latest = latestModTime(name)
            val newer = latest != null && latest > client
            put("${prefix}database_mod_time", latest ?: client)
            put("${prefix}file_contents", if (newer) Base64.getEncoder().encodeToString(latestFile(name).readBytes()) else "")
        }
        put("return_code", "0")
    })
}

/**
 * Fields read: key, token (purchase token), order-id, product-id, song-id. Only a token set to a
 * state by setPurchaseState gets that state; any other answers state 0 (no subscription). An
 * active one also gets the song's MIDI in base64 when a song id is given. A paused one (state 3)
 * also gets its resume date, one subscription period after its expiry; dates come as text and in
 * milliseconds since the epoch.
 */
internal fun BackendStub.validatePurchase(r: Request): Reply {
    r.checkKey()
    val token = r.param("token")
    val state = purchases[token]?.state ?: 0
    val songId = r.param("song-id")?.toIntOrNull() ?: 0
    val midi = if (state == 1 && songId > 0) midiBase64(songId) else null
    val missing = state == 1 && songId > 0 && midi == null
    return returnCode(if (missing) 2 else 0) {
        put("error_message", if (missing) "Song $songId is not available" else "")
        put("subscription_state", state)
        if (state != 0) {
            put("sub_type", if (r.param("product-id").orEmpty().contains("choraldirector")) "CD" else "PR")
            put("sub_term", "MT")
            val expiry = expiry(token!!)
            put("expire_date", isoDate(expiry))
            put("expire_date_ms", expiry.toEpochMilli())
            if (state == 3) {
                val resume = expiry.plusSeconds(SUBSCRIPTION_DAYS * 86400)
                put("auto_resume_date", isoDate(resume))
                put("auto_resume_date_ms", resume.toEpochMilli())
            }
            put("auto_renewing", state == 1)
            put("pause_pending", false)
            put("order_id", r.param("order-id").orEmpty())
        }
        put("file_contents", midi.orEmpty())
        put("current_database_mod_time", (latestModTime("songs_v1.db") ?: 0).toString())
        put("current_choral_database_mod_time", (latestModTime("choral_b3.db") ?: 0).toString())
    }
}

/** The MIDI of a song in a stored choral share, for requests carrying the native stand-in's field. */
internal fun BackendStub.streamChoral(r: Request): Reply {
    r.checkKey()
    if (r.param(STREAM_KEY_NAME) != STREAM_KEY_VALUE) throw Failure(403, "Refused", "Request not signed")
    val songId = r.param("song-id")?.toIntOrNull() ?: throw Failure(400, "Bad request", "song-id is required")
    val share = stored("choral-shares", r.param("uuid"))
    val sharedSong = share.takeIf { it.isFile }?.readText()?.split('|')?.getOrNull(2)?.toIntOrNull()
    val midi = if (sharedSong == songId) midiBase64(songId) else null
    val code = when {
        sharedSong != songId -> 1
        midi == null -> 2
        else -> 0
    }
    return returnCode(code) {
        put("error_message", when (code) { 1 -> "This song is not in that choral share"; 2 -> "Song $songId is not available"; else -> "" })
        put("file_contents", midi.orEmpty())
        put("current_database_mod_time", (latestModTime("songs_v1.db") ?: 0).toString())
        put("current_choral_database_mod_time", (latestModTime("choral_b3.db") ?: 0).toString())
    }
}
