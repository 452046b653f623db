/*
 * Gets a Google ID token through the Credential Manager API and turns it into a SocialResult. Two
 * prebuilt requests differ only in which accounts the chooser may offer. signIn and signUp each
 * pick one and both go through sign, which calls getCredential on the IO dispatcher and hands the
 * response to handleGoogleResult. Credential errors come back as Result.failure instead of being
 * thrown. signOut clears the stored credential state so the next request starts fresh.
 */
package com.lorrevio.lorrevio.common

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

private const val TAG = "GoogleSignInDebug"

private const val WEB_CLIENT_ID =
  "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
private const val CLIENT_ID =
  "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
private const val SERVER_CLIENT_ID_DEBUG =
  "YOUR_SERVER_CLIENT_ID_DEBUG.apps.googleusercontent.com"
private const val SERVER_CLIENT_ID_STAGING =
  "YOUR_SERVER_CLIENT_ID_STAGING.apps.googleusercontent.com"
private const val SERVER_CLIENT_ID_RELEASE =
  "YOUR_SERVER_CLIENT_ID_RELEASE.apps.googleusercontent.com"

class GoogleSignIn(private val activityContext: Context) {

    /**
     * Offers only accounts that have already authorized the app. If there are none, getCredential
     * throws a GetCredentialException, which sign returns as a failure.
     */
    private val googleIdSignInOption =
        GetGoogleIdOption
            .Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId(WEB_CLIENT_ID)
            .build()


    /**
     * Offers every Google account on the device, so a first-time user can pick one and authorize
     * the app.
     */
    private val googleIdSignUpOption =
        GetGoogleIdOption
            .Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(WEB_CLIENT_ID)
            .build()

    private val signInRequest =
        GetCredentialRequest
            .Builder()
            .addCredentialOption(googleIdSignInOption)
            .build()

    private val signUpRequest =
        GetCredentialRequest
            .Builder()
            .addCredentialOption(googleIdSignUpOption)
            .build()

    /**
     * The same activity context is passed to getCredential, which uses it to show the account
     * chooser.
     */
    private val credentialManager = CredentialManager.create(activityContext)

    suspend fun signUp(): Result<SocialResult> = sign(SignType.SignUp)

    suspend fun signIn(): Result<SocialResult> = sign(SignType.SignIn)

    /**
     * Each SignType maps to exactly one request, so adding an enum value forces a new branch here.
     */
    private suspend fun sign(signType: SignType): Result<SocialResult> = withContext(Dispatchers.IO) {
        val request = when (signType) {
            SignType.SignIn -> {
                signInRequest
            }

            SignType.SignUp -> {
                signUpRequest
            }
        }
        Timber.tag(TAG).d("Type -> $signType")
        try {
            val response = credentialManager.getCredential(
                request = request,
                context = activityContext,
            )
            handleGoogleResult(response)
        } catch (exception: GetCredentialException) {
            Timber.tag(TAG).d("Exception $exception")
            Result.failure(exception)
        }
    }

    suspend fun signOut() {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }

    /**
     * Only a CustomCredential of the Google ID token type gives a success. Passkeys, passwords and
     * any other type are logged and returned as an IllegalStateException failure. For example, a
     * token credential for an account yields SocialResult(idToken, that account's email).
     */
    fun handleGoogleResult(result: GetCredentialResponse): Result<SocialResult> {
        val credential = result.credential
        Timber.tag(TAG).d("Type -> ${credential.type}")
        return when (credential) {
            is PublicKeyCredential -> {
                val responseJson = credential.authenticationResponseJson
                Timber.tag(TAG).d("Response $responseJson")
                Result.failure(IllegalStateException())
            }

            is PasswordCredential -> {
                val username = credential.id
                Timber.tag(TAG).d("Username $username")
                Result.failure(IllegalStateException())
            }

            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // createFrom reads the credential's data Bundle and throws
                        // GoogleIdTokenParsingException when it is malformed.
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        val email = googleIdTokenCredential.id
                        Timber.tag(TAG).d("Email $email")
                        // The id of a GoogleIdTokenCredential is the account email, so it fills
                        // the email field after the token.
                        Result.success(
                            SocialResult(
                                googleIdTokenCredential.idToken,
                                googleIdTokenCredential.id,
                            ),
                        )
                    } catch (e: GoogleIdTokenParsingException) {
                        Timber.tag(TAG).e("Received an invalid google id token response $e")
                        Result.failure(IllegalStateException())
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Timber.tag(TAG).e("Unexpected type of credential")
                    Result.failure(IllegalStateException())
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Timber.tag(TAG).e("Unexpected type of credential")
                Result.failure(IllegalStateException())
            }
        }
    }
}
