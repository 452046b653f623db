package com.lorrevio.lorrevio.main

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.host.AppHost
import org.junit.Assert.assertNotNull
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
}
