/*
 * Drives the first-run intro as a user would. startIntro launches the app and takes the activity
 * it goes to, and the cast fails unless that is IntroActivity. tap clicks a view on the fragment
 * currently in intro_container, then drains the main looper so the fragment change has landed
 * before the next check. The tests walk the five pages forward and back, finish the intro and
 * check the recorded setting, and look at the last page's subscription options button. The
 * intro-shown setting written by one launch is read by the next launch in the same test.
 */
package com.lorrevio.lorrevio.intro

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.host.AppHost
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The first-run intro, started from the launcher as on a device. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IntroTest {
    private fun startIntro() = AppHost.follow(AppHost.launch()) as IntroActivity

    /**
     * The page is whichever fragment sits in intro_container; the !! fails the test when none is
     * attached.
     */
    private fun IntroActivity.page() = supportFragmentManager.findFragmentById(R.id.intro_container)!!

    private fun IntroActivity.tap(id: Int) {
        page().requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Four taps on next go from page one to page five, so this only reaches the last page when
     * started from the first.
     */
    private fun IntroActivity.toLastPage() = repeat(4) { tap(R.id.next_button) }

    @Test
    fun nextAndPreviousStepThroughTheFivePagesAndBackDoesNothing() {
        val intro = startIntro()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = listOf(Intro1Fragment::class, Intro2Fragment::class, Intro3Fragment::class,
            Intro4Fragment::class, Intro5Fragment::class)
        assertEquals(pages[0], intro.page()::class)
        for (i in 1..4) {
            intro.tap(R.id.next_button)
            assertEquals(pages[i], intro.page()::class)
        }
        for (i in 3 downTo 0) {
            intro.tap(R.id.prev_button)
            assertEquals(pages[i], intro.page()::class)
        }
        // Back is sent as a key-down and key-up pair, as a device sends it, so the activity sees
        // one full back press.
        intro.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        intro.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(pages[0], intro.page()::class)
        assertFalse(intro.isFinishing)
    }

    @Test
    fun continueRecordsTheIntroAndOpensMainThenTheNextStartGoesStraightToMain() {
        val intro = startIntro()
        intro.toLastPage()
        intro.tap(R.id.continue_button)
        assertTrue(Settings.getIntroShown(intro))
        assertTrue(intro.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)

        // The second launch reads the intro-shown setting the first one stored, so the launcher
        // route ends at once: this intro finishes and starts MainActivity without showing a page.
        val again = startIntro()
        assertTrue(again.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNoStoreTheSubscriptionOptionsButtonStaysHidden() {
        val intro = startIntro()
        intro.toLastPage()
        assertEquals(View.GONE, intro.page().requireView().findViewById<View>(R.id.view_subscripton_options_button).visibility)
    }
}
