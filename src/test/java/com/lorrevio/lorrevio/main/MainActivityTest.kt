/*
 * Checks MainActivity's tab handling, its in-app review prompt and its visit-web dialog. The tab
 * test reads the last child of fragment_container as the tab in front and looks there for each
 * tab's own view. The review test writes the review datastore file before the activity starts, and
 * the visit-web test signs a user in and sets a server-side user setting first; both then poll
 * with waitFor for the effect of the activity's own asynchronous work.
 */
package com.lorrevio.lorrevio.main

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.host.AppHost
import com.lorrevio.lorrevio.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The main screen: four tabs stacked in one frame under the bottom navigation bar. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityTest {
    @Test
    fun startsOnPlaylistsBringsEachTappedTabToTheFrontAndKeepsItWhenRecreated() {
        AppHost.startApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The last child is the one drawn on top; it is read through controller.get() so that
        // after recreate it looks at the new activity, not the old one.
        fun front(): View = controller.get().findViewById<FrameLayout>(R.id.fragment_container).let { it.getChildAt(it.childCount - 1) }

        assertNotNull(front().findViewById(R.id.playlist_list_view))
        // Starting with search makes each tap change the front tab, and the list ends back on
        // playlists, the tab the activity started on.
        for ((item, view) in listOf(
            R.id.navigation_search to R.id.searchbox,
            R.id.navigation_info to R.id.info_list,
            R.id.navigation_player to R.id.composer,
            R.id.navigation_playlists to R.id.playlist_list_view,
        )) {
            activity.findViewById<View>(item).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(front().findViewById(view))
        }
        // a rotation recreates the activity: the saved tab comes to the front, where the bar highlights it
        activity.findViewById<View>(R.id.navigation_search).performClick()
        // recreate goes through saving and restoring instance state, so the search tab clicked
        // just before must come back both selected in the bar and in front.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_search, controller.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        assertNotNull(front().findViewById(R.id.searchbox))
    }
}

/** A stored subscription older than the review window brings the review prompt once. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityReviewTest {
    @Test
    fun reviewPromptComesWhenTheStoredSubscriptionIsOlderThanTheWindow() {
        val app = AppHost.startApplication()
        // One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        val store = File(app.filesDir, "datastore/in_app_review.json").apply { parentFile!!.mkdirs() }
        // The subscription is stored as 90 days old and the prompt as last shown 61 days ago with
        // a count of 0.
        store.writeText("""{"product":"SubMonthly","subscriptionTime":${System.currentTimeMillis() - 90 * day},"lastShown":${System.currentTimeMillis() - 61 * day},"showCount":0}""")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The activity rewrites the file on its own schedule, so the test polls the file until
        // showCount reads 1.
        waitFor { store.readText().contains("\"showCount\":1") }
    }
}

/** The subscribe dialog asks the server's user settings; a signed-in user whose setting says so gets the visit-web dialog. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityVisitWebTest {
    @Test
    fun subscribeDialogBringsTheVisitWebDialogWhenTheUserSettingAsksForIt() {
        // Marking the e-mail prompt as shown keeps it from opening when MainActivity starts.
        Settings.setSubmitEmailShown(AppHost.startApplication(), true)
        AppHost.signIn("web.visitor@example.com")
        AppHost.backend.setUserSetting("web.visitor@example.com", "subscription_popup_visability", "true")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // No VisitWebDialog exists before a song is tapped, so the one waited for below must come
        // from the subscribe path.
        assertNull(activity.supportFragmentManager.findFragmentByTag("VisitWebDialog"))
        // a song that needs a subscription, without one: the subscribe dialog opens
        Billing.streamSong(activity, Database.findSongByID(180100)!!)
        waitFor { activity.supportFragmentManager.findFragmentByTag("VisitWebDialog") != null }
    }
}
