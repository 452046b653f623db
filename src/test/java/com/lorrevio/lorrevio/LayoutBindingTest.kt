/*
 * Finds every generated binding class by listing the databinding source folder, inflates each one
 * through reflection, and collects every failure so that one run reports all broken layouts
 * instead of stopping at the first.
 */
package com.lorrevio.lorrevio

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Every layout inflates through its generated binding class, which fails on a missing or mistyped view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Lorrevio)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the working directory, so the test must run from the module
        // root; otherwise list() returns null and the !! throws.
        val bindings = File("src/main/java/com/lorrevio/lorrevio/databinding").list()!!.map { it.removeSuffix(".java") }
        // The minimum count stops an empty or wrong folder from passing with no layouts checked.
        assertTrue(bindings.size >= 54)
        val failures = bindings.mapNotNull { name ->
            val cls = Class.forName("com.lorrevio.lorrevio.databinding.$name")
            runCatching {
                val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                cls.getMethod("getRoot").invoke(binding) as View
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it).message}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
