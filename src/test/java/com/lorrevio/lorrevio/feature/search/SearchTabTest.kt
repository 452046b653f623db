/*
 * Drives MainActivity's Search tab under Robolectric by setting the search box text, waiting for
 * the asynchronous results to settle, and comparing the laid-out result rows, turned into strings,
 * with an expected list. Before each test, start boots the application through AppHost, builds the
 * activity and opens the Search tab. Every helper reads views from that one activity and ends with
 * idle, so posted work has run before the next lookup. Sort choices are also checked in Settings
 * after each change. Some tests leave the tab for the Playlists screen or the player and check
 * what is shown on top.
 */
package com.lorrevio.lorrevio.feature.search

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.SearchSortType
import com.lorrevio.lorrevio.host.AppHost
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** The Search tab of MainActivity on the bundled solo and choral libraries. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// tall enough that every result row is laid out
@Config(qualifiers = "w400dp-h2000dp")
class SearchTabTest {
    /**
     * Rebuilt in start before every test, so no view state carries from one test to the next.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // startApplication has to run first: it returns the Application that Settings writes to,
        // and it readies the environment before any activity exists.
        Settings.setSubmitEmailShown(AppHost.startApplication(), true)
        // setup takes the activity through create, start and resume, so its views are laid out
        // when start returns.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(R.id.navigation_search)
    }

    /**
     * Advances the paused main looper's clock by 50 ms and runs every task due in that window,
     * delayed posts included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    private fun view(id: Int): View = activity.findViewById(id)
    private fun click(id: Int) { view(id).performClick(); idle() }
    /**
     * The last child of the fragment container is the view added most recently, which these tests
     * treat as the screen on top.
     */
    private fun front(): View = (view(R.id.fragment_container) as FrameLayout).let { it.getChildAt(it.childCount - 1) }
    private fun list() = view(R.id.searchlist) as RecyclerView

    // laid-out rows in order: "[header]" for a section header, then song titles, " new" when badged
    private fun rowViews() = (0 until list().adapter!!.itemCount).mapNotNull { list().findViewHolderForAdapterPosition(it)?.itemView }
    /**
     * Rows without a laid-out view holder are skipped, which is why the tall qualifier matters. A
     * header row titled Serse becomes "[Serse]". An item row whose new badge is visible gets "
     * new" appended.
     */
    private fun rows(): List<String> = rowViews().mapNotNull { row ->
        row.findViewById<TextView>(R.id.search_list_section_header_title)?.let { return@mapNotNull "[${it.text}]" }
        val title = row.findViewById<TextView>(R.id.search_list_item_title)?.text?.toString()
        // Rows with no title text, or an empty one, are left out rather than shown as blanks.
        if (title.isNullOrEmpty()) null
        else title + if (row.findViewById<View>(R.id.new_badge)?.visibility == View.VISIBLE) " new" else ""
    }

    // searches run on AsyncTasks: wait until the list shows what is expected, or give up
    private fun waitFor(condition: () -> Boolean) {
        // waitFor never fails by itself. On timeout the caller's assertion reports the rows that
        // were actually shown.
        val deadline = System.currentTimeMillis() + 10_000
        // The sleep gives background threads time to finish, and idle then delivers their results
        // on the main thread.
        while (!condition() && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
    }
    /**
     * With no arguments, this expects an empty list, so not even a section header may be shown.
     */
    private fun expectRows(vararg expected: String) {
        waitFor { rows() == expected.toList() }
        assertEquals(expected.toList(), rows())
    }
    /**
     * Setting the text is all these tests do to start a search. Callers then wait for the rows.
     */
    private fun type(term: String) { (view(R.id.searchbox) as EditText).setText(term); idle() }
    private fun tapRow(title: String) {
        // Matches a song title or a header title. first throws when no laid-out row matches.
        rowViews().first { it.findViewById<TextView>(R.id.search_list_item_title)?.text == title || it.findViewById<TextView>(R.id.search_list_section_header_title)?.text == title }
            .performClick()
        idle()
    }
    private fun sortBy(button: Int) {
        // Opens the sort dialog, then clicks the option inside the newest dialog, which is that
        // one.
        click(R.id.sortby_button)
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        idle()
    }
    // Ombra mai fu is dated 2026-11-24 in songs.sql; a song is new for 60 days
    private val ombra = "Ombra mai fu" + if (ChronoUnit.DAYS.between(LocalDate.of(2026, 11, 24), LocalDate.now()) < 60) " new" else ""

    @Test
    fun termListsMatchingSongsInSections() {
        type("handel")
        // By default, results are grouped under a header for each greater work.
        expectRows("[Messiah]", "I Know That My Redeemer Liveth", "[Rinaldo]", "Lascia ch'io pianga", "[Serse]", ombra)
        // Each term is checked as a set, ignoring headers, order and badges, so only which songs
        // match counts.
        for ((term, titles) in listOf(
            "faure" to setOf("Après un rêve"), // composer, accents ignored
            "lindenbaum" to setOf("Der Lindenbaum"), // title
            "winterreise" to setOf("Der Lindenbaum", "Gute Nacht"), // greater work
            "folk" to setOf("Shenandoah"), // genre
            "french" to setOf("Après un rêve", "Beau soir"), // language
            "countertenor" to setOf("Ombra mai fu", "Caro mio ben"), // voice type, and songs listing none
        )) {
            type(term)
            fun found() = rows().filter { !it.startsWith("[") }.map { it.removeSuffix(" new") }.toSet()
            waitFor { found() == titles }
            // The term is passed as the message, so a failure names the term that went wrong.
            assertEquals(term, titles, found())
        }
        type("zzyzx")
        // A term that matches nothing leaves no rows at all.
        expectRows()
    }

    @Test
    fun choralToggleSearchesTheOtherLibrary() {
        type("mozart")
        expectRows("[Le nozze di Figaro]", "Voi che sapete")
        // The term stays in the box, so the same search runs against the other library.
        click(R.id.choral_button)
        // A song with no greater work is listed under the Individual Songs header.
        expectRows("[Individual Songs]", "Ave verum corpus")
    }

    @Test
    fun eachSortOrderRegroupsAndIsRemembered() {
        type("italian")
        expectRows("[Le nozze di Figaro]", "Voi che sapete", "[Rinaldo]", "Lascia ch'io pianga", "[Serse]", ombra,
            "[Individual Songs]", "Caro mio ben")
        // Sorting by composer regroups the same four songs under composer headers.
        sortBy(R.id.sort_by_composer)
        expectRows("[Giuseppe Giordani]", "Caro mio ben", "[George Frideric Handel]", "Lascia ch'io pianga", ombra,
            "[Wolfgang Amadeus Mozart]", "Voi che sapete")
        // Each choice is saved to Settings as soon as it is made.
        assertEquals(SearchSortType.Composer, Settings.getSortSetting(activity))
        sortBy(R.id.sort_by_title)
        // Sorting by title gives a flat list with no headers.
        expectRows("Caro mio ben", "Lascia ch'io pianga", ombra, "Voi che sapete")
        assertEquals(SearchSortType.Title, Settings.getSortSetting(activity))
        sortBy(R.id.sort_by_new)
        // If Ombra is badged, it moves to the front. If not, the order is Caro, Lascia, Ombra, the
        // same as by title. In both cases Voi che sapete comes last.
        val newFirst = if (ombra.endsWith(" new")) listOf(ombra, "Caro mio ben", "Lascia ch'io pianga")
            else listOf("Caro mio ben", "Lascia ch'io pianga", ombra)
        expectRows(*(newFirst + "Voi che sapete").toTypedArray())
        assertEquals(SearchSortType.New, Settings.getSortSetting(activity))
        sortBy(R.id.sort_by_greater_work)
        // Only the first row is checked after switching back to greater-work grouping.
        waitFor { rows().firstOrNull() == "[Le nozze di Figaro]" }
        assertEquals(SearchSortType.GreaterWork, Settings.getSortSetting(activity))
    }

    @Test
    fun sectionHeaderClosesAndReopensItsSection() {
        type("schubert")
        expectRows("[Schwanengesang]", "Ständchen", "[Winterreise]", "Gute Nacht", "Der Lindenbaum")
        // Tapping a header collapses its section and leaves the header in place.
        tapRow("Winterreise")
        expectRows("[Schwanengesang]", "Ständchen", "[Winterreise]")
        tapRow("Winterreise")
        // Tapping it again restores the songs in their earlier order.
        expectRows("[Schwanengesang]", "Ständchen", "[Winterreise]", "Gute Nacht", "Der Lindenbaum")
    }

    @Test
    fun searchTipsOpenAndClose() {
        click(R.id.search_tips_button)
        assertEquals(View.VISIBLE, view(R.id.search_tips).visibility)
        // While the tips panel is open, the search box is disabled.
        assertFalse(view(R.id.searchbox).isEnabled)
        click(R.id.close_search_tips_button)
        assertEquals(View.GONE, view(R.id.search_tips).visibility)
        assertTrue(view(R.id.searchbox).isEnabled)
    }

    @Test
    fun tickedResultsGoIntoANewPlaylist() {
        type("schubert")
        expectRows("[Schwanengesang]", "Ständchen", "[Winterreise]", "Gute Nacht", "Der Lindenbaum")
        // After this click, tapping a row ticks it instead of opening the song.
        click(R.id.add_playlist_button)
        tapRow("Ständchen")
        tapRow("Der Lindenbaum")
        assertTrue(view(R.id.do_add_playlist_button).isEnabled)
        click(R.id.do_add_playlist_button)
        click(R.id.ok_button) // the only entry: "Create New Playlist..."
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Walks the dialog's view tree depth-first and returns the first EditText found.
        fun editText(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }
        editText(dialog.window!!.decorView)!!.setText("Lieder")
        // The positive button confirms the name that was typed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        click(R.id.ok_button)

        // Switches to the Playlists tab and opens the playlist titled Lieder.
        click(R.id.navigation_playlists)
        val lists = view(R.id.playlist_list_view) as RecyclerView
        (0 until lists.adapter!!.itemCount).map { lists.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.playlist_list_item_title).text == "Lieder" }.performClick()
        idle()
        val songs = view(R.id.playlist_object_list_view) as RecyclerView
        // Ständchen comes before Der Lindenbaum both in the results and in the order they were
        // ticked, so this check does not tell those two orders apart.
        assertEquals(listOf("Ständchen", "Der Lindenbaum"), (0 until songs.adapter!!.itemCount)
            .map { songs.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.playlist_song_item_title).text.toString() })
    }

    @Test
    fun vocalExerciseTermShowsTheHintThatOpensPlaylists() {
        type("scales")
        // The hint shows up asynchronously, like the results.
        waitFor { view(R.id.vocal_exercise_hint).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view(R.id.vocal_exercise_hint).visibility)
        click(R.id.vocal_exercise_hint_goto_playlists)
        // Its button brings the Playlists screen to the front.
        assertNotNull(front().findViewById(R.id.playlist_list_view))
        assertEquals(View.VISIBLE, front().findViewById<View>(R.id.playlist_list_view).visibility)
    }

    @Test
    fun sampleSongOpensThePlayerAndOthersAskForASubscription() {
        type("lindenbaum")
        expectRows("[Winterreise]", "Der Lindenbaum")
        tapRow("Der Lindenbaum")
        // A tap on this song puts the player on top with the song's title.
        assertEquals("Der Lindenbaum", (front().findViewById<TextView>(R.id.songTitle)).text.toString())

        click(R.id.navigation_search)
        type("ombra")
        expectRows("[Serse]", ombra)
        // The title view carries no badge text, so the suffix is removed before matching.
        tapRow(ombra.removeSuffix(" new"))
        // The subscription button is looked for anywhere in the activity. The next check shows the
        // search screen is still in front.
        assertNotNull(activity.findViewById(R.id.prmonthly_button))
        assertNotNull(front().findViewById(R.id.searchbox))
    }
}
