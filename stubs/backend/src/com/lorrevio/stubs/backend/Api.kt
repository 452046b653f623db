/*
 * Stand-in for the app's backend servers, written for tests and the start command: the /api/
 * endpoints (auth, user, subscription). Replies follow the app's DTOs: BaseResponse puts the
 * payload under "data", and a failure is a non-2xx status with {"error":{"title","message"}},
 * which ResponseHandler reads; a wrong or missing bearer token is answered 401.
 */
package com.lorrevio.stubs.backend

import com.lorrevio.stubs.backend.BackendStub.Failure
import com.lorrevio.stubs.backend.BackendStub.Reply
import com.lorrevio.stubs.backend.BackendStub.Request
import com.lorrevio.stubs.backend.BackendStub.User
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private const val COMPLETE_COLLECTION_PRODUCT = "com.lorrevio.sub.prmonthly"
private val PRODUCTS = listOf(COMPLETE_COLLECTION_PRODUCT, "com.lorrevio.sub.choraldirector")
private val PROFILE_KEYS = listOf(
    "first_name", "last_name", "phone", "country", "social_instagram", "social_facebook",
    "social_tiktok", "social_x", "descriptions", "genres"
)

private fun ok(data: JsonElement? = null) = Reply(200, JsonObject(if (data == null) emptyMap() else mapOf("data" to data)))

private fun Request.need(name: String): String =
    param(name)?.takeIf { it.isNotBlank() } ?: throw Failure(422, "Missing field", "$name is required")

private fun BackendStub.userByEmail(email: String): User =
    users[email.lowercase()] ?: throw Failure(404, "Unknown account", "No account uses $email")

/** The signed-in user named by the bearer token. */
private fun BackendStub.authUser(r: Request): User {
    val token = r.headers["authorization"]?.removePrefix("Bearer ")?.trim()
    return tokens[token] ?: throw Failure(401, "Unauthorized", "Please sign in again")
}

/** Only e-mail accounts: this server cannot check a Google or Apple identity token. */
private fun Request.requireEmailAccount() {
    val by = param("registered_by") ?: "email"
    if (by != "email") throw Failure(422, "Sign-in method unavailable", "Sign in with e-mail and password")
}

private fun session(user: User, token: String) = buildJsonObject {
    put("token", token)
    put("id", user.id)
    put("has_profile", user.profile != null)
    put("is_verified", user.verified)
}

internal fun BackendStub.register(r: Request): Reply {
    r.requireEmailAccount()
    val email = r.need("email")
    val password = r.need("password")
    val existing = users[email.lowercase()]
    if (existing != null && existing.verified) throw Failure(409, "Account exists", "An account with $email already exists")
    val user = existing?.also { it.password = password } ?: newUser(email, password)
    newCode(user)
    return ok(buildJsonObject { put("email", user.email); put("login_type", "email") })
}

internal fun BackendStub.verify(r: Request): Reply {
    val user = userByEmail(r.need("email"))
    if (!takeCode(user.email, r.param("verification_code"))) throw Failure(422, "Invalid code", "The code is wrong or used")
    user.verified = true
    return ok(session(user, issueToken(user)))
}

internal fun BackendStub.resend(r: Request): Reply {
    newCode(userByEmail(r.need("email")))
    return ok()
}

/** An unverified account gets a new code and a blank token, so the app sends it to verification. */
internal fun BackendStub.login(r: Request): Reply {
    r.requireEmailAccount()
    val user = users[r.need("email").lowercase()]
    if (user == null || user.password != r.param("password")) throw Failure(422, "Sign-in failed", "Wrong e-mail or password")
    if (!user.verified) {
        newCode(user)
        return ok(session(user, ""))
    }
    return ok(session(user, issueToken(user)))
}

internal fun BackendStub.forgotPassword(r: Request): Reply {
    newCode(userByEmail(r.need("email")))
    return ok()
}

internal fun BackendStub.updatePassword(r: Request): Reply {
    val user = userByEmail(r.need("email"))
    val password = r.need("password")
    if (!takeCode(user.email, r.param("verification_code"))) throw Failure(422, "Invalid code", "The code is wrong or used")
    user.password = password
    return ok()
}

private fun profileFrom(r: Request, user: User): JsonObject {
    listOf("first_name", "last_name", "country").forEach { r.need(it) }
    return buildJsonObject {
        PROFILE_KEYS.forEach { key -> r.json[key]?.takeIf { it != JsonNull }?.let { put(key, it) } }
        put("user_id", user.id)
    }
}

internal fun BackendStub.createProfile(r: Request): Reply {
    val user = authUser(r)
    if (user.profile != null) throw Failure(409, "Profile exists", "This account already has a profile")
    user.profile = profileFrom(r, user)
    return ok(user.profile)
}

internal fun BackendStub.updateProfile(r: Request): Reply {
    val user = authUser(r)
    if (user.profile == null) throw Failure(404, "No profile", "This account has no profile yet")
    user.profile = profileFrom(r, user)
    return ok(user.profile)
}

internal fun BackendStub.getProfile(r: Request): Reply {
    val user = authUser(r)
    return ok(buildJsonObject {
        put("id", user.id)
        user.profile?.let { put("extra_data", it) }
    })
}

internal fun BackendStub.deleteUser(r: Request): Reply {
    val user = authUser(r)
    users.remove(user.email.lowercase())
    tokens.values.removeAll { it === user }
    return ok()
}

internal fun BackendStub.activeToken(r: Request): Reply {
    authUser(r)
    return ok()
}

internal fun BackendStub.changePassword(r: Request): Reply {
    val user = authUser(r)
    if (user.password != r.param("current_password")) throw Failure(422, "Wrong password", "The current password is wrong")
    user.password = r.need("new_password")
    return ok()
}

internal fun BackendStub.userSettings(r: Request): Reply =
    ok(JsonArray(authUser(r).settings.map { (k, v) -> buildJsonObject { put("key", k); put("value", v) } }))

/** The product of the account's recovered subscription, while its purchase is active. */
private fun BackendStub.activeProduct(user: User): String? =
    user.subscriptionProduct?.takeIf { isActive(user.subscriptionToken) }

internal fun BackendStub.userAccess(r: Request): Reply {
    val product = activeProduct(authUser(r))
    return ok(buildJsonObject {
        put("onlyMusicalThEnabled", false)
        put("onlyPickSixEnabled", false)
        put("onlyClassicalVocalEnabled", false)
        put("isCompleteCollectionEnabled", product == COMPLETE_COLLECTION_PRODUCT)
        put("choralStudent", false)
        put("voiceStudent", false)
    })
}

internal fun BackendStub.subscriptionActive(r: Request): Reply {
    val user = authUser(r)
    val product = activeProduct(user) ?: throw Failure(404, "No subscription", "No active subscription")
    return ok(buildJsonObject {
        put("product", product)
        put("expire_at", expiryDate(user.subscriptionToken!!))
    })
}

internal fun subscriptionProducts(): Reply =
    ok(JsonArray(PRODUCTS.map { buildJsonObject { put("name", it) } }))

/** Ties a purchase to the account, only when that purchase token is known to be active. */
internal fun BackendStub.recoverSubscription(r: Request): Reply {
    val user = authUser(r)
    val token = r.need("last_transaction_id")
    val product = ((r.json["product"] as? JsonObject)?.get("name") as? JsonPrimitive)?.content
        ?: throw Failure(422, "Missing field", "product.name is required")
    if (!isActive(token)) throw Failure(422, "Purchase not verified", "No active purchase matches this transaction")
    user.subscriptionToken = token
    user.subscriptionProduct = product
    return ok()
}
