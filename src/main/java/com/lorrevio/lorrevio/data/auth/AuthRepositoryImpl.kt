/*
 * Wraps the authentication endpoints of AuthService so each call runs on an IO dispatcher and
 * passes through ResponseHandler to become a NetworkResponse. Flows that return a session read the
 * FCM token from UserDataStore before the request and write the returned token and user id back
 * afterwards. Every flow logs a Firebase Analytics event inside its map step. The class holds no
 * state of its own; UserDataStore is the state shared between these calls and whatever later reads
 * the stored token.
 */
package com.lorrevio.lorrevio.data.auth

import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.ResponseHandler
import com.lorrevio.lorrevio.data.auth.dto.VerifyDto
import com.lorrevio.lorrevio.data.auth.request.EmailRequest
import com.lorrevio.lorrevio.data.auth.request.RegisteredBy
import com.lorrevio.lorrevio.data.auth.request.SignInRequest
import com.lorrevio.lorrevio.data.auth.request.SignUpRequest
import com.lorrevio.lorrevio.data.auth.request.UpdatePasswordRequest
import com.lorrevio.lorrevio.data.auth.request.VerifyRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class AuthRepositoryImpl @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val responseHandler: ResponseHandler,
    private val userDataStore: UserDataStore,
    private val service: AuthService,
) : AuthRepository {

    override suspend fun signUp(
        email: String,
        password: String,
        isNewsSubscribed: Boolean
    ): NetworkResponse<Unit> {
        return withContext(dispatchers.io) {
            // first() takes one snapshot of the stored user data, so the request carries whichever
            // FCM token was saved at that moment.
            val userData = userDataStore.data.first()
            responseHandler.handleBase {
                // No token from this response is stored, so the saved session stays unchanged
                // until verify or a sign-in writes one.
                service.signUp(
                    SignUpRequest(
                        email,
                        password,
                        isNewsSubscribed,
                        null,
                        registeredBy = RegisteredBy.email,
                        uniqueDeviceId = userData.fcmToken
                    )
                )
            }.map {
                // The lambda yields the Unit returned by logEvent, which drops the response body
                // and gives the NetworkResponse<Unit> return type.
                Firebase.analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, null)
            }
        }
    }

    override suspend fun socialSignUp(
        token: String,
        email: String,
        isNewsSubscribed: Boolean
    ): NetworkResponse<Unit> {
        return withContext(Dispatchers.IO) {
            val userData = userDataStore.data.first()
            responseHandler.handleBase {
                // Sends no password and marks the account as externally registered through Google.
                // Unlike signUp, the returned token and the email are saved afterwards, so the
                // user is signed in at once.
                service.socialSignUp(
                    SignUpRequest(
                        email,
                        null,
                        isNewsSubscribed,
                        registeredBy = RegisteredBy.google,
                        uniqueDeviceId = userData.fcmToken,
                        jwtToken = true,
                        token = token
                    )
                )
            }.map { dto ->
                userDataStore.update { it.copy(token = dto.token, email = email) }
                Firebase.analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, null)
            }
        }
    }

    override suspend fun signIn(email: String, password: String): NetworkResponse<VerifyDto> {
        return withContext(dispatchers.io) {
            // Only the FCM token is needed here. The trailing null leaves the external token unset
            // for an email login.
            val fcmToken = userDataStore.data.first().fcmToken
            responseHandler.handleBase {
                service.signIn(
                    SignInRequest(
                        email, password, fcmToken, RegisteredBy.email, null
                    )
                )
            }.map {
                // Token, email and user id are written in one update. For example, a VerifyDto
                // with token "t" and userId 5 replaces those three fields, while copy keeps every
                // other stored field as it was.
                userDataStore.update { userData ->
                    userData.copy(token = it.token, email = email, userId = it.userId)
                }
                Firebase.analytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
                // Returning it passes the VerifyDto through, so callers also receive the token and
                // user id.
                it
            }
        }
    }

    override suspend fun socialSignIn(token: String, email: String): NetworkResponse<VerifyDto> {
        return withContext(dispatchers.io) {
            val userData = userDataStore.data.first()
            responseHandler.handleBase {
                // Uses the same signIn endpoint as email login. It is told apart only by
                // RegisteredBy.google, the token and the isExternallyRegistered flag.
                service.signIn(
                    SignInRequest(
                        email = email,
                        password = null,
                        uniqueDeviceId = userData.fcmToken,
                        registeredBy = RegisteredBy.google,
                        token = token,
                        jwtToken = true
                    )
                )
            }.map {
                // Only token and userId are updated. An email saved earlier, for example by
                // socialSignUp, is left in place.
                userDataStore.update { userData -> userData.copy(token = it.token, userId = it.userId) }
                Firebase.analytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
                it
            }
        }
    }

    /**
     * Checks the emailed code and, after the call, stores the returned token and user id. This is
     * where an account made by signUp first gets a stored token.
     */
    override suspend fun verify(email: String, verificationCode: String): NetworkResponse<Unit> {
        return withContext(dispatchers.io) {
            val userData = userDataStore.data.first()
            responseHandler.handleBase {
                service.verify(
                    VerifyRequest(
                        email,
                        verificationCode,
                        userData.fcmToken
                    )
                )
            }.map {
                userDataStore.update { userData ->
                    userData.copy(token = it.token, userId = it.userId)
                }
                Firebase.analytics.logEvent("verify", null)
            }
        }
    }

    override suspend fun resendVerification(email: String): NetworkResponse<Unit> {
        return withContext(dispatchers.io) {
            // These email-only flows use handleGeneral rather than handleBase, and they read
            // nothing from the data store because their requests need no FCM token.
            responseHandler.handleGeneral {
                service.resendVerification(EmailRequest(email))
            }.map {
                Firebase.analytics.logEvent("resend_verification", null)
            }
        }
    }

    override suspend fun forgotPassword(email: String): NetworkResponse<Unit> {
        return withContext(Dispatchers.IO) {
            responseHandler.handleGeneral {
                service.forgotPassword(EmailRequest(email))
            }.map {
                Firebase.analytics.logEvent("forgot_password", null)
            }
        }
    }

    override suspend fun updatePassword(
        email: String,
        password: String,
        verificationCode: String
    ): NetworkResponse<Unit> {
        return withContext(Dispatchers.IO) {
            responseHandler.handleGeneral {
                // UpdatePasswordRequest takes the code before the password, the reverse of this
                // method's parameter order, so these positional arguments must stay in this order.
                service.updatePassword(
                    UpdatePasswordRequest(
                        email,
                        verificationCode,
                        password
                    )
                )
            }.map {
                Firebase.analytics.logEvent("update_password", null)
            }
        }
    }
}
