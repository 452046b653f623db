package com.lorrevio.lorrevio.main

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.database.PlaylistDb
import com.lorrevio.lorrevio.feature.info.InfoListAdapter
import com.lorrevio.lorrevio.feature.info.adapter.InfoViewMenuItem
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.Interface
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.host.AppHost
import com.lorrevio.lorrevio.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    fun startsOnPlaylistsAndBringsEachTappedTabToTheFront() {
        AppHost.startApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val frame = activity.findViewById<FrameLayout>(R.id.fragment_container)
        fun front(): View = frame.getChildAt(frame.childCount - 1)

        assertNotNull(front().findViewById(R.id.playlist_list_view))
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
    }

    @Test
    fun recreatedActivityBringsTheSavedTabToTheFrontWhereTheBarHighlightsIt() {
        AppHost.startApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.navigation_search).performClick()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val frame = controller.get().findViewById<FrameLayout>(R.id.fragment_container)
        assertEquals(R.id.navigation_search, controller.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        assertNotNull(frame.getChildAt(frame.childCount - 1).findViewById(R.id.searchbox))
    }

    @Test
    fun barButtonsOfPlaylistsInEditModeAndOfAnInfoPageAreUnfilledSoTheirTintedTextReads() {
        val app = AppHost.startApplication()
        Settings.setSubmitEmailShown(app, true)
        Database.copyDatabasesToLocal(app, app.assets)
        Database.openAppDatabases()
        PlaylistDb.createNewUserPlaylist("Alpha", listOf("180626"))
        Database.closeDatabases()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val frame = activity.findViewById<FrameLayout>(R.id.fragment_container)
        fun front(): View = frame.getChildAt(frame.childCount - 1)
        fun assertReadable(vararg ids: Int) = ids.map { front().findViewById<MaterialButton>(it) }.forEach {
            assertTrue(it.isShown && it.isEnabled)
            assertEquals(Color.TRANSPARENT, it.backgroundTintList!!.getColorForState(it.drawableState, 0))
            assertEquals(Interface.tintColor(), it.currentTextColor)
        }

        front().findViewById<View>(R.id.edit_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Done", front().findViewById<MaterialButton>(R.id.edit_button).text.toString())
        assertReadable(R.id.edit_button, R.id.cancel_edit_button)

        activity.findViewById<View>(R.id.navigation_info).performClick()
        val list = front().findViewById<RecyclerView>(R.id.info_list)
        val items = { (list.adapter as InfoListAdapter).currentList }
        waitFor { InfoViewMenuItem.UsingLorreVio in items() }
        shadowOf(Looper.getMainLooper()).idle()
        list.scrollToPosition(items().indexOf(InfoViewMenuItem.UsingLorreVio))
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(items().indexOf(InfoViewMenuItem.UsingLorreVio))!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertReadable(R.id.back_button)
    }
}

/** A stored subscription older than the review window brings the review prompt once. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityReviewTest {
    @Test
    fun reviewPromptComesWhenTheStoredSubscriptionIsOlderThanTheWindow() {
        val app = AppHost.startApplication()
        val day = 24 * 60 * 60 * 1000L
        val store = File(app.filesDir, "datastore/in_app_review.json").apply { parentFile!!.mkdirs() }
        store.writeText("""{"product":"SubMonthly","subscriptionTime":${System.currentTimeMillis() - 90 * day},"lastShown":${System.currentTimeMillis() - 61 * day},"showCount":0}""")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { store.readText().contains("\"showCount\":1") }
    }
}

/** The subscribe dialog asks the server's user settings; a signed-in user whose setting says so gets the visit-web dialog. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityVisitWebTest {
    @Test
    fun subscribeDialogBringsTheVisitWebDialogWhenTheUserSettingAsksForIt() {
        Settings.setSubmitEmailShown(AppHost.startApplication(), true)
        AppHost.signIn("web.visitor@example.com")
        AppHost.backend.setUserSetting("web.visitor@example.com", "subscription_popup_visability", "true")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("VisitWebDialog"))
        // a song that needs a subscription, without one: the subscribe dialog opens
        Billing.streamSong(activity, Database.findSongByID(180100)!!)
        waitFor { activity.supportFragmentManager.findFragmentByTag("VisitWebDialog") != null }
    }
}
