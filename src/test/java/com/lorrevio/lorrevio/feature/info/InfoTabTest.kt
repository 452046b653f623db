/*
 * Drives MainActivity under Robolectric with its backend served by AppHost, opening the Info tab
 * through the bottom navigation and tapping list rows as a user would. start() prepares the app,
 * signs in before the activity is built when an email is given, and waits until the menu matches
 * that state; every other helper assumes start() has run. call() reads or changes server state
 * over plain HTTP, so a test can check what the app saved or change the account behind the app's
 * back.
 */
package com.lorrevio.lorrevio.feature.info

import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.data.isAuthorized
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.feature.info.adapter.InfoViewMenuItem
import com.lorrevio.lorrevio.feature.info.adapter.InfoViewMenuItem.*
import com.lorrevio.lorrevio.host.AppHost
import com.lorrevio.lorrevio.host.click
import com.lorrevio.lorrevio.host.field
import com.lorrevio.lorrevio.host.idle
import com.lorrevio.lorrevio.host.shows
import com.lorrevio.lorrevio.host.type
import com.lorrevio.lorrevio.host.waitFor
import com.lorrevio.lorrevio.login.LoginActivity
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.utils.playlistObjectFromSong
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.TestStoreProduct
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The Info tab of MainActivity against the backend stand-in: the menu before and after signing in,
 * the info pages, settings, subscription details and the subscribe dialog, and the account items.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InfoTabTest {
    /**
     * Kept so that a test can recreate the activity, as a rotation would.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Reassigned after recreate(), so the helpers always act on the current instance.
     */
    private lateinit var activity: MainActivity

    @Test
    fun menuShowsTheSignedOutItemsThenTheSignedInOnesAfterSigningInFromInfo() {
        start()
        // An account made at the server, without signing in to the app, leaves the menu signed out
        // until the user signs in through LoginActivity.
        account("menu.singer@example.com")
        assertTrue(SignIn in menu() && Logout !in menu())
        signInFromInfo("menu.singer@example.com")
        waitFor { Logout in menu() }
        // Once signed in, the list opens with the profile header and then the four account rows,
        // in this order.
        assertEquals(listOf(ProfileHeader, EditProfile, ChangePassword, Logout, DeleteAccount), menu().take(5))
        assertFalse(SignIn in menu())
    }

    @Test
    fun eachInfoPageOpensAndBackReturnsToTheList() {
        start()
        // Each pair is a menu row and a view id that is found only on that row's page.
        for ((item, text) in listOf(UsingLorreVio to R.id.info_sub_using_text, SheetMusic to R.id.info_sheet_music_text,
            Contact to R.id.info_sub_contact_text, Copyright to R.id.info_sub_copyright_text,
            PrivacyPolicyAndTerms to R.id.info_sub_privacy_text)) {
            tap(item)
            // While a page is open, the list is hidden.
            assertFalse(listShown())
            // an unfilled button, so the tinted text reads on the bar
            assertEquals(Color.TRANSPARENT, info().findViewById<MaterialButton>(R.id.back_button).let { it.backgroundTintList!!.getColorForState(it.drawableState, 0) })
            // The page's content is inflated inside info_frame.
            assertNotNull(info().findViewById<View>(R.id.info_frame).findViewById(text))
            back()
            // Back must bring the list back before the next row can be tapped.
            assertTrue(listShown())
        }
    }

    @Test
    fun settingsSwitchWritesTheKeySignatureLabelSettingAndThePlayerFollowsIt() {
        start()
        tap(InfoViewMenuItem.Settings)
        // The switch starts off in a fresh app.
        assertFalse(info().findViewById<CompoundButton>(R.id.show_key_signature_label).isChecked)
        info().findViewById<CompoundButton>(R.id.show_key_signature_label).performClick()
        // The click writes straight to Settings, so the value can be checked without leaving the
        // page.
        assertTrue(Settings.getShowKeySignatureLabel(activity))
        back()
        tap(InfoViewMenuItem.Settings)
        // Reopening the page reads the stored value back into the switch.
        assertTrue(info().findViewById<CompoundButton>(R.id.show_key_signature_label).isChecked)
        // the player follows it: the label beside the key-signature image shows only while it is on
        val exercise = Database.findSongByID(1000001)!!
        // Opens a bundled exercise in the player, with a playlist that holds only that exercise.
        activity.showPlayer(exercise, null, mutableListOf(playlistObjectFromSong(exercise)))
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.key_signature_label).visibility)
        activity.findViewById<View>(R.id.navigation_info).performClick()
        // The setting is turned off from Info while the player already exists, and then the player
        // tab is shown again.
        info().findViewById<CompoundButton>(R.id.show_key_signature_label).performClick()
        activity.findViewById<View>(R.id.navigation_player).performClick()
        idle()
        // INVISIBLE rather than GONE, so the label keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.key_signature_label).visibility)
    }

    @Test
    fun subscriptionDetailsShowNoActiveSubscriptionAndRefreshAsksTheServerAgain() {
        val token = start("details@example.com")!!
        tap(CurrentSubDetails)
        // A signed-in account with no purchase shows the no-subscription text.
        assertEquals(activity.getString(R.string.no_active_subscriptions),
            info().findViewById<TextView>(R.id.info_sub_details_type).text.toString())
        // the account goes away elsewhere: only a new question to the server tells the app
        Thread.sleep(1000)
        // Deleting the account over HTTP with the session's token changes only the server; the
        // next line shows the app still authorized.
        call("DELETE", "user", token = token)
        idle()
        assertTrue(activity.userData.isAuthorized())
        info().findViewById<View>(R.id.info_sub_details_refresh).performClick()
        // The refresh asks the server again, and its answer for the deleted account signs the app
        // out.
        waitFor { !activity.userData.isAuthorized() }
    }

    @Test
    fun subscriptionDetailsOfAPausedSubscriptionShowWhenItResumes() {
        start()
        // Play has the monthly subscription, which the server holds paused: it resumes one period after its expiry
        AppHost.pay(activity, "info-paused", 3)
        // LocalDate.toString gives the ISO year-month-day form, computed in UTC, which the resume
        // message is expected to contain.
        val resumes = LocalDate.now(ZoneOffset.UTC).plusDays(60).toString()
        // the details page opens once the server has answered for the purchase
        tap(CurrentSubDetails)
        // The view may not exist until the page is built, so a missing view reads as empty text.
        val renew = { info().findViewById<TextView>(R.id.info_sub_details_renew)?.text?.toString().orEmpty() }
        // Waits for the paused wording first, then compares the whole formatted message, date
        // included.
        waitFor { renew().startsWith("Your subscription is paused") }
        assertEquals(activity.getString(R.string.subscription_paused_resume_automatically_on, resumes), renew())
    }

    @Test
    fun subscribeDialogSendsASignedOutUserToSignIn() {
        start()
        openSubscribeDialog()
        // A RevenueCat test product and package are set directly on the activity, so the monthly
        // button has something to buy without a store.
        val product = TestStoreProduct(id = "com.lorrevio.sub.prmonthly", name = "Monthly", title = "Monthly",
            description = "", price = Price("$9.99", 9_990_000, "USD"), period = Period(1, Period.Unit.MONTH, "P1M"))
        activity.rcPackage = Package("\$rc_monthly", PackageType.MONTHLY, product, "completeCollectionOffer")
        activity.findViewById<View>(R.id.prmonthly_button).performClick()
        // Signed out, no purchase starts; the next started activity is LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun subscribeDialogShowsTheProductErrorToASignedInUserWithoutAnOffering() {
        start("no.offering@example.com")
        openSubscribeDialog()
        // No package is set here, so a signed-in user gets the cannot-get-product dialog instead.
        activity.findViewById<View>(R.id.prmonthly_button).performClick()
        idle()
        assertEquals(activity.getString(R.string.cannot_get_product),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // No activity is started, so the user is not sent to sign in.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun editProfileLoadsTheProfileWarnsOnBackAndSavesAChangedField() {
        start()
        // Gives the account a server profile; the token is used later to read that profile back.
        val token = account("edit.profile@example.com")
        signInFromInfo("edit.profile@example.com")
        waitFor { EditProfile in menu() }
        tap(EditProfile)
        // field(0) holds the first name once the profile has loaded from the server.
        waitFor { field(0) == "Ada" }
        type(0, "Grace")
        back()
        // Leaving with an unsaved edit shows a warning, and the page stays open until OK discards
        // the change.
        waitFor { shows("Changes not saved") }
        assertFalse(listShown())
        click("OK")
        assertTrue(listShown())
        // opened again, it loads the saved profile once more and saves the change
        tap(EditProfile)
        // The reopened page shows the server's value again, so the discarded edit was never saved.
        waitFor { field(0) == "Ada" }
        type(0, "Grace")
        click("Apply")
        waitFor { listShown() }
        val profile = call("GET", "user/profile", token = token).second
        assertTrue(profile.contains("\"first_name\":\"Grace\""))
        // The server still has the unchanged description value, so saving one changed field kept
        // the rest of the profile.
        assertTrue(profile.contains("\"value\":\"Maestro Verdi\""))
    }

    /** On a phone-sized screen: on Robolectric's default 320x470dp the form does not fit, and once all three fields hold text it is laid out again on every frame. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun changePasswordRefusesAWrongCurrentPasswordAndAcceptsTheRightOne() {
        start("change.password@example.com")
        // The message of the latest dialog, or null while no dialog has opened.
        val shown = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        tap(ChangePassword)
        // The fields are the current password, the new password and its confirmation, in that
        // order.
        type(0, "Wrong1234"); type(1, "Newpass123"); type(2, "Newpass123")
        click("Apply")
        waitFor { shown() != null }
        assertTrue(shown()!!.contains("The current password is wrong"))
        assertFalse(listShown())
        // After the refusal, the old password still signs in at the server.
        assertEquals(200, login("change.password@example.com", "Secret123"))
        // Only the current-password field is corrected; the other two keep their text.
        type(0, "Secret123")
        click("Apply")
        // the list comes back and the message shows, in either order
        waitFor { listShown() && shown() == activity.getString(R.string.password_changed) }
        // The new password now signs in at the server.
        assertEquals(200, login("change.password@example.com", "Newpass123"))
    }

    @Test
    fun logOutAfterConfirmingReturnsTheMenuToSignedOut() {
        start("log.out@example.com")
        // Logout needs the OK of a confirmation dialog before the menu returns to signed out.
        tap(Logout)
        click("OK")
        waitFor { SignIn in menu() }
        assertFalse(Logout in menu())
    }

    @Test
    fun deleteAccountAfterConfirmingDeletesTheUserAtTheStandInAndSignsOut() {
        start("delete.me@example.com")
        tap(DeleteAccount)
        click("Delete")
        waitFor { SignIn in menu() }
        // The server answers 422 to a sign-in for an account that no longer exists.
        assertEquals(422, login("delete.me@example.com", "Secret123"))
    }

    @Test
    fun logOutConfirmedAfterARotationStillSignsOut() {
        start("turned.out@example.com")
        tap(Logout)
        // recreate() replaces the activity, as a rotation does; the confirmation dialog must
        // survive this and still act when confirmed.
        activity = controller.recreate().get()
        click("OK")
        waitFor { !activity.userData.isAuthorized() }
    }

    @Test
    fun deleteAccountConfirmedAfterARotationStillDeletesTheUser() {
        start("turned.delete@example.com")
        tap(DeleteAccount)
        // Same as the logout case: the delete confirmation must still reach the server after the
        // activity is rebuilt.
        activity = controller.recreate().get()
        click("Delete")
        waitFor { login("turned.delete@example.com", "Secret123") == 422 }
    }

    /** MainActivity on the Info tab, signed in as [email] when given; returns the session's token. */
    private fun start(email: String? = null): String? {
        // startApplication returns the context the setting is written to, and both happen before
        // the activity is built.
        Settings.setSubmitEmailShown(AppHost.startApplication(), true)
        // Signing in before the activity exists lets it start already authorized.
        val token = email?.let { AppHost.signIn(it) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.findViewById<View>(R.id.navigation_info).performClick()
        // Waits for a filled list, and when signed in also for the Logout row, so the menu matches
        // the session before a test acts.
        waitFor { menu().isNotEmpty() && (email == null || Logout in menu()) }
        return token
    }

    private fun signInFromInfo(email: String) {
        tap(SignIn)
        // Tapping SignIn only records the intent; the test builds LoginActivity from that intent
        // itself.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        idle()
        type(0, email); type(1, "Secret123")
        click("Sign In")
        // The login screen finishes itself after a successful sign-in, then it is taken through
        // the rest of its lifecycle so MainActivity can react.
        waitFor { login.get().isFinishing }
        login.pause().stop().destroy()
        idle()
    }

    private fun openSubscribeDialog() {
        tap(CurrentSubDetails)
        info().findViewById<View>(R.id.info_sub_details_manage).performClick()
        idle()
    }

    /**
     * The page on top is the last child of the fragment container.
     */
    private fun info(): View = activity.findViewById<FrameLayout>(R.id.fragment_container).let { it.getChildAt(it.childCount - 1) }
    private fun list() = info().findViewById<RecyclerView>(R.id.info_list)
    /**
     * currentList is what the adapter currently shows, so every menu check reads the live rows.
     */
    private fun menu() = (list().adapter as InfoListAdapter).currentList
    private fun listShown() = list().visibility == View.VISIBLE
    private fun back() { info().findViewById<View>(R.id.back_button).performClick(); idle() }
    private fun tap(item: InfoViewMenuItem) {
        val position = menu().indexOf(item)
        // A row must be scrolled into view and laid out before its view holder exists; otherwise
        // the lookup below returns null and the !! throws.
        list().scrollToPosition(position)
        idle()
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** An account at the stand-in with a profile, not signed in to the app; returns a session token. */
    private fun account(email: String): String {
        // Takes the session token out of the JSON reply from AppHost.account with a regex.
        val token = Regex("\"token\":\"([^\"]+)\"").find(AppHost.account(email))!!.groupValues[1]
        // The profile is posted straight to the server, so the app has never seen it.
        call("POST", "user/profile", """{"first_name":"Ada","last_name":"Lovelace","country":"Italy",
            "descriptions":[{"role":"Voice Student","value":"Maestro Verdi"}],"genres":["Opera"]}""", token)
        return token
    }

    /**
     * Only the status code is kept: 200 for a sign-in that works, 422 as the tests expect for a
     * refused one.
     */
    private fun login(email: String, password: String) = call("POST", "login", """{"email":"$email","password":"$password"}""").first

    private fun call(method: String, path: String, json: String? = null, token: String? = null): Pair<Int, String> =
        (URL("${AppHost.backend.url}/api/$path").openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("Content-Type", "application/json")
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            json?.let { body -> doOutput = true; outputStream.use { it.write(body.toByteArray()) } }
            // For status 400 and above, HttpURLConnection's inputStream throws, so the error
            // stream is read instead.
            responseCode to ((if (responseCode < 400) inputStream else errorStream).use { it.readBytes().decodeToString() })
        }
}
