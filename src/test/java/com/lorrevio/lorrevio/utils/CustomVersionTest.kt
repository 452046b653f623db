/*
 * Checks that CustomVersion and ChoralShare survive conversion to text and back. The CustomVersion
 * test compares the parsed value within a 0.001 tolerance, then checks that serialising it again
 * gives the same text. The ChoralShare test runs under a locale that writes decimals with a comma.
 */
package com.lorrevio.lorrevio.utils

import android.app.Application
import com.lorrevio.lorrevio.player.MarkedSection
import com.lorrevio.lorrevio.player.Marker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomVersionTest {
    @Test
    fun customVersionTextRoundTrip() {
        val markers = listOf(Marker(1.5), Marker(4.25), Marker(8.0))
        // The '|' in the title checks that the text format keeps it intact.
        val customVersion = CustomVersion("Slow | low", 180626, "5f0c6a62-0b1e-4c3e-9d2a-7a3b2c1d0e9f", 0.8, -2,
            "E-flat", true, 0.35, 12, listOf(TempoMovedEvent(2.0, 0.5), ATempoEvent(6.5), FermataEvent(7.0, 1.25)),
            true, markers, listOf(MarkedSection(0, markers[0], markers[1]), MarkedSection(1, markers[1], markers[2])))

        val text = stringFromCustomVersion(customVersion)
        val back = customVersionFromString(text)!!
        assertTrue(compareCustomVersions(customVersion, back, 0.001))
        assertEquals(text, stringFromCustomVersion(back))
        // Changing "E-flat" to "E" must make the comparison fail, so compareCustomVersions looks
        // at that field.
        assertFalse(compareCustomVersions(customVersion, customVersionFromString(text.replace("E-flat", "E")), 0.001))
    }

    @Test
    fun choralShareTextKeepsItsMarkersInACommaDecimalLocale() {
        val locale = Locale.getDefault()
        // The German locale writes 1.5 as "1,5". The finally block restores the earlier default so
        // other tests are not affected.
        Locale.setDefault(Locale.GERMANY)
        try {
            val markers = listOf(Marker(1.5), Marker(4.25))
            val share = ChoralShare("Altos", 2000002, 0, 0.5f, "01000000", false, markers, listOf(MarkedSection(0, markers[0], markers[1])), 1.0, 0)
            val back = choralShareFromString(stringFromChoralShare(share))!!
            assertEquals(listOf(1.5, 4.25), back.markers.map { it.time })
        } finally {
            Locale.setDefault(locale)
        }
    }
}
