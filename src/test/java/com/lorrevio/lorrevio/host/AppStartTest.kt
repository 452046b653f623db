/*
 * Launches the app through AppHost and follows the chain of started activities. On first run, a
 * SplashActivity inside LorrevioApplication starts IntroActivity.
 */
package com.lorrevio.lorrevio.host

import com.lorrevio.lorrevio.LorrevioApplication
import com.lorrevio.lorrevio.intro.IntroActivity
import com.lorrevio.lorrevio.intro.SplashActivity
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Settings
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The app starts as the start command starts it: launcher, then intro, then the main screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    @Test
    fun launcherOpensIntroOnFirstRunThenMainActivity() {
        val splash = AppHost.launch()
        assertTrue(splash.application is LorrevioApplication)
        assertTrue(splash is SplashActivity)
        val intro = AppHost.follow(splash)
        assertTrue(intro is IntroActivity)

        Settings.setIntroShown(splash, true)
        // With the intro marked as shown, launch restarts the application, which ends the first
        // launch's activities. Two hops then reach MainActivity.
        val main = AppHost.follow(AppHost.follow(AppHost.launch())!!)
        assertTrue(main is MainActivity)
    }
}
