/*
 * Runs LoginActivity's sign-up, sign-in, password reset and Google paths against AppHost.backend,
 * typing into fields by index and clicking by visible text through the host helpers. waitFor polls
 * until a screen text or finishing state appears. Verification codes are read back from the
 * backend with codeFor, so each flow can get past verification without any mail. account builds a
 * registered, verified account over plain HTTP before the UI starts, so the sign-in tests begin
 * from an existing user. Each flow ends by checking the activity's result code or what it shows.
 */
package com.lorrevio.lorrevio.login

import android.app.Activity
import com.lorrevio.lorrevio.host.AppHost
import com.lorrevio.lorrevio.host.click
import com.lorrevio.lorrevio.host.field
import com.lorrevio.lorrevio.host.idle
import com.lorrevio.lorrevio.host.shows
import com.lorrevio.lorrevio.host.type
import com.lorrevio.lorrevio.host.waitFor
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The login flow run as the app runs it: LoginActivity started through newInstance with the
 * LoginArgs the Info tab passes, against the backend stand-in, driven through the screens'
 * semantics (click and text input) the way a user would.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginFlowTest {
    /**
     * A getter, so each use reads the backend AppHost holds at that moment rather than one
     * captured when the test object was built.
     */
    private val backend get() = AppHost.backend

    @Test
    fun signUpVerifyAndCreateProfile() {
        val activity = start(LoginArgs(false, true, "sign_in_route"))
        click("Sign Up")
        // Field indices follow the sign-up screen's order: e-mail, password, then the repeated
        // password.
        type(0, "new.singer@example.com"); type(1, "Secret123"); type(2, "Secret123")
        click("Sign Up")
        waitFor { shows("Verify your e-mail") }
        // The code the backend issued for this address at sign-up; the !! fails the test if the
        // sign-up never reached the backend.
        type(0, backend.codeFor("new.singer@example.com")!!)
        click("Apply")
        waitFor { shows("Create your profile") }
        type(0, "Ada"); type(1, "Lovelace")
        click("Choose")
        type(3, "Italy"); click("Italy")
        click("Next"); click("Next")
        click("Choose"); click("Voice Student"); click("Apply")
        // Index 1 targets the second node labelled Choose, since the first Choose on this screen
        // was already used for the voice type.
        click("Choose", 1); click("Opera"); click("Apply")
        click("Create Profile")
        waitFor { shows("Your profile has been created") }
        click("Done")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("isProfileCreated", false))
    }

    @Test
    fun signInShowsTheErrorThenEndsWithTheResult() {
        val email = account("signing.in@example.com", "Secret123", withProfile = true)
        val activity = start(LoginArgs(false, true, "sign_in_route"))
        type(0, email); type(1, "Wrong1234")
        // Nine bullet characters for the nine characters of Wrong1234: the password field shows
        // masked text, not what was typed.
        assertEquals("\u2022".repeat(9), field(1))
        click("Sign In")
        waitFor { shows("Wrong e-mail or password") }
        click("OK")
        type(1, "Secret123")
        click("Sign In")
        // A successful sign-in ends LoginActivity rather than showing a further screen, so the
        // test waits on isFinishing.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun forgotPasswordThenSignInWithTheNewOne() {
        val email = account("forgot.it@example.com", "Secret123", withProfile = true)
        val activity = start(LoginArgs(false, true, "sign_in_route"))
        click("Forgot password?")
        type(0, email)
        click("Continue")
        // The reset flow has moved on once the E-mail label is no longer shown.
        waitFor { !shows("E-mail") }
        type(0, backend.codeFor(email)!!)
        click("Apply")
        type(0, "Newpass123"); type(1, "Newpass123")
        click("Apply")
        waitFor { shows("Your password has been updated") }
        click("OK")
        type(0, email); type(1, "Newpass123")
        click("Sign In")
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anInvalidEmailIsRefusedBeforeAnyCall() {
        start(LoginArgs(false, true, "sign_in_route"))
        click("Sign Up")
        type(0, "ada@"); type(1, "Secret123"); type(2, "Secret123")
        click("Sign Up")
        assertTrue(shows("Enter a valid e-mail address"))
        // codeFor returns null because the refused address never reached the backend's
        // registration.
        assertNull(backend.codeFor("ada@"))
    }

    @Test
    fun googleSignInWithoutAProviderEndsInTheErrorDialog() {
        val activity = start(LoginArgs(false, true, "sign_in_route"))
        // No credential provider here: the host's start removes Robolectric's framework credential
        // service, which never answers.
        click("Sign in with Google")
        waitFor { shows("OK") }
        // The error dialog's OK button marks the end of the attempt; the sign-in screen is still
        // there and the activity keeps running.
        assertTrue(!activity.isFinishing && shows("Sign in with Google"))
    }

    private fun start(args: LoginArgs): Activity {
        val app = AppHost.startApplication()
        // newInstance builds the same intent the app uses, so the activity receives its LoginArgs
        // as in the app; idle drains what setup posted.
        return Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.newInstance(app, args)).setup().get()
            .also { idle() }
    }

    /** An account made on the stand-in as the sign-up and profile steps make it. */
    private fun account(email: String, password: String, withProfile: Boolean): String {
        // Registration leaves a verification code on the backend, which the verify call reads back
        // through codeFor.
        post("register", """{"email":"$email","password":"$password"}""")
        // The token is taken from the verify reply with a regex: a reply containing "token":"abc"
        // yields abc, and the !! fails the test when there is no token field.
        val token = Regex("\"token\":\"([^\"]+)\"").find(
            post("verify", """{"email":"$email","verification_code":"${backend.codeFor(email)}"}""")
        )!!.groupValues[1]
        // The profile call is made with the bearer token from verify, as a signed-in user.
        if (withProfile) post("user/profile", """{"first_name":"A","last_name":"B","country":"Italy"}""", token)
        return email
    }

    /**
     * HttpURLConnection's inputStream throws on an error status, so a failed setup call fails the
     * test at once instead of returning an error body.
     */
    private fun post(path: String, json: String, token: String? = null): String =
        (URL("${backend.url}/api/$path").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            // The body is written first; reading inputStream afterwards is what waits for and
            // returns the reply.
            outputStream.use { it.write(json.toByteArray()) }
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
}
