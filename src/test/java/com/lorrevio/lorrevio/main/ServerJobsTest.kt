/*
 * Exercises MainActivity's server-backed jobs against AppHost.backend, and, for the database
 * update, against a second BackendStub. setUp routes every AsyncTask execution into a queue, and
 * settle alternates between draining the main looper and running one queued task on a single
 * worker thread until no task arrives for a second. Tasks therefore run in order, and each task's
 * main-thread follow-up runs before the next task. open builds the activity and settles it; front,
 * rows and searchRow read what is shown, and pay sets a subscription state through AppHost. Tests
 * that stop the backend or swap its URL put it back in finally blocks.
 */
package com.lorrevio.lorrevio.main

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.di.BACKEND_PROPERTY
import com.lorrevio.lorrevio.host.AppHost
import com.lorrevio.lorrevio.utils.AudioEngine
import com.lorrevio.lorrevio.utils.CustomVersion
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.stubs.backend.BackendStub
import java.io.File
import java.nio.ByteBuffer
import java.nio.file.Files
import java.time.LocalDate
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask

/**
 * The main screen's jobs that go through the server, against the backend stand-in: streaming a
 * song with a subscription, sharing and receiving a custom version, the e-mail prompt and the
 * database update. The app's background tasks are queued and run one at a time by [settle].
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ServerJobsTest {
    private lateinit var app: Application
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Runnables handed to AsyncTask land here instead of running; settle takes them out in arrival
     * order.
     */
    private val tasks = LinkedBlockingQueue<Runnable>()
    /**
     * One worker thread, so queued tasks never overlap one another.
     */
    private val worker = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        app = AppHost.startApplication()
        Settings.setSubmitEmailShown(app, true)
        // From here on every AsyncTask execution only enqueues its runnable; nothing runs until
        // settle is called.
        ShadowPausedAsyncTask.overrideExecutor { tasks.add(it) }
    }

    @After
    fun tearDown() {
        // shutdownNow interrupts a task left running by a timed-out settle, so it does not go on
        // after the test.
        worker.shutdownNow()
    }

    /** Runs the queued background tasks in order, each one's result reaching the main thread. */
    private fun settle() {
        // The loop ends when poll waits a full second with no task and returns null; each task
        // gets at most 30 seconds, and get rethrows a task's failure into the test.
        while (true) {
            // Idling first delivers the previous task's posted result and lets main-thread code
            // queue the next task.
            shadowOf(Looper.getMainLooper()).idle()
            worker.submit(tasks.poll(1, TimeUnit.SECONDS) ?: return).get(30, TimeUnit.SECONDS)
        }
    }
    private fun open(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        return activity
    }
    /**
     * The last child of fragment_container is the tab drawn on top.
     */
    private fun front(): View = activity.findViewById<FrameLayout>(R.id.fragment_container).let { it.getChildAt(it.childCount - 1) }
    /**
     * Only children the RecyclerView has laid out are returned, not every item in its adapter.
     */
    private fun rows(list: Int): List<View> = activity.findViewById<RecyclerView>(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
    /**
     * Null when the row has no such view, e.g. a section header asked for an item title.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    /** The row of [title] in the Search tab, searched for. */
    private fun searchRow(title: String): View {
        activity.findViewById<View>(R.id.navigation_search).performClick()
        // settle after setting the text lets the search work finish before the rows are read.
        activity.findViewById<EditText>(R.id.searchbox).setText(title)
        settle()
        // first fails the test when no laid-out row has exactly this title.
        return rows(R.id.searchlist).first { it.text(R.id.search_list_item_title) == title }
    }

    /**
     * Each state gets its own string, e.g. server-jobs-3 for state 3.
     */
    private fun pay(state: Int) = AppHost.pay(activity, "server-jobs-$state", state)

    @Test
    fun withoutAPurchaseTappingASongShowsTheSubscribeDialog() {
        open()
        searchRow("Panis angelicus").performClick()
        settle()
        assertNotNull(activity.findViewById(R.id.subscribe_dialog_title))
        // No songTitle in the front tab means the player never opened.
        assertNull(front().findViewById(R.id.songTitle))
    }

    @Test
    fun songStreamsWithAnActiveSubscriptionElseTheStateIsAlerted() {
        // the song is in the stand-in's folder, not in the app's assets: only what was streamed can play
        val served = File(AppHost.backend.assetsDir, "Midi/180101.mid").readBytes()
        open()
        // The served file is loaded by hand once to learn its length and then unloaded, so the
        // song the app plays later can be compared with it.
        AudioEngine.loadMidiData(ByteBuffer.allocateDirect(served.size).put(served), 180101)
        val servedLength = AudioEngine.songLength()
        AudioEngine.unloadMidi()
        val row = searchRow("Panis angelicus")
        // States 3, 4 and 5 must each bring their alert and keep the player closed; state 1 comes
        // last and must open the player on the served song.
        for ((state, alert) in listOf(3 to "Subscription Paused", 4 to "Subscription on hold", 5 to "Subscription status error", 1 to null)) {
            pay(state)
            row.performClick()
            settle()
            val dialog = ShadowDialog.getLatestDialog()
            if (alert != null) {
                assertTrue(alert, dialog.isShowing)
                assertEquals(alert, shadowOf(dialog).title)
                assertNull(front().findViewById(R.id.songTitle))
                dialog.dismiss()
            } else {
                assertEquals("Panis angelicus", front().text(R.id.songTitle))
                // A length matching the served file within a millisecond shows the played song is
                // the one streamed from the backend.
                assertEquals(servedLength, AudioEngine.songLength(), 0.001)
            }
        }
    }

    @Test
    fun sharedCustomVersionIsStoredAndItsLinkListsItAgain() {
        open()
        pay(1)
        val version = CustomVersion("Slow", 180626).also { Database.addCustomVersion(it) }
        activity.showPlayer(Database.findSongByID(180626)!!, version, mutableListOf())
        shadowOf(Looper.getMainLooper()).idle()
        fun share() {
            activity.findViewById<View>(R.id.options_image).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_custom_version).performClick()
            settle()
        }
        // with the stand-in unreachable the upload fails: an alert, and no share sheet
        val port = AppHost.backend.port
        AppHost.backend.stop()
        try { share() } finally { AppHost.backend.start(port) }
        assertEquals("Remote Error", shadowOf(ShadowDialog.getLatestDialog()).title)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()

        share()
        // The share goes through a chooser, so the intent carrying the text is the chooser's
        // EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link is whatever follows the first blank line of the shared text.
        val link = shared.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter("\n\n")
        // The upload stored the version in the backend's data directory under its uuid.
        assertTrue(File(AppHost.backend.dataDir, "custom-versions/${version.uuid}").isFile)

        // as on a fresh install: no custom version on the device, the Custom Versions list open
        Database.deleteCustomVersion(version)
        activity.showPlaylists()
        shadowOf(Looper.getMainLooper()).idle()
        rows(R.id.playlist_list_view).first { it.text(R.id.playlist_list_item_title) == activity.getString(R.string.custom_versions) }.performClick()
        // a tapped link reaches the activity that the package manager resolves it to, as on a device
        val tapped = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // single fails the test unless exactly one activity resolves the link.
        val target = app.packageManager.queryIntentActivities(tapped, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
        // newIntent delivers the link to the running activity while the Custom Versions list is
        // open, the way a tapped link reaches an activity that is already running.
        controller.newIntent(tapped.setClassName(target.packageName, target.name))
        settle()
        // After the first row is tapped, the first two rows must be the song's section header and
        // the received version named Slow; each row is read through whichever title view it has.
        rows(R.id.custom_version_list_view).first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Der Lindenbaum", "Slow"),
            rows(R.id.custom_version_list_view).take(2).map { it.text(R.id.search_list_section_header_title) ?: it.text(R.id.playlist_custom_version_title) })
    }

    @Test
    fun emailPromptSendsTheAddressOnce() {
        // false makes the e-mail prompt appear when the activity opens.
        Settings.setSubmitEmailShown(app, false)
        // A nanoTime-based address keeps this run's line apart from any lines earlier runs left in
        // the same file.
        val address = "server-jobs-${System.nanoTime()}@example.com"
        open().findViewById<EditText>(R.id.email_address).setText(address)
        activity.findViewById<View>(R.id.ok_button).performClick()
        settle()
        assertTrue(File(AppHost.backend.dataDir, "emails.txt").readLines().contains(address))
        assertNull(activity.findViewById(R.id.email_address))
        // A second open must not bring the prompt back once an address has been sent.
        assertNull(open().findViewById(R.id.email_address))
    }

    @Test
    fun newerSongDatabaseReplacesTheLibraryOnceAndItsNotificationOpensNew() {
        // A separate BackendStub in a temporary directory, so the database placed in it does not
        // touch AppHost.backend's data.
        val stub = BackendStub(Files.createTempDirectory("backend").toFile()).start()
        // The app takes its backend URL from this property; the finally block puts
        // AppHost.backend's URL back.
        System.setProperty(BACKEND_PROPERTY, stub.url)
        try {
            val latest = File(stub.dataDir, "latest/songs_v1.db").apply { parentFile!!.mkdirs() }
            // The served database is the bundled one copied and then given one extra row, so
            // exactly one title is new.
            latest.writeBytes(app.assets.open("Databases/songs.db").use { it.readBytes() })
            SQLiteDatabase.openDatabase(latest.path, null, SQLiteDatabase.OPEN_READWRITE).use {
                it.execSQL("insert into songs (song_id, title, composer, recorded_key, major_minor, time_signature, midi_date, " +
                    "title_sorted, title_noaccents, composer_noaccents) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    arrayOf(190001, "Ave Maria", "Schubert, Franz", "B-flat", "Major", "4/4", LocalDate.now().toString(),
                        "AVE MARIA", "AVE MARIA", "SCHUBERT, FRANZ"))
            }
            open()
            // open's settle ran the update check and the download, so the new song is already in
            // the library.
            assertEquals("Ave Maria", Database.findSongByID(190001)?.title)
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            val notification = notifications.allNotifications.single()
            // The count in the text is 1, from the single inserted row.
            assertEquals("1 new titles have been added", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

            // tapping it opens Search sorted by New; the check of that start finds nothing newer
            val library = File(app.filesDir, "songs_v1.db")
            // The library file's timestamp before the second start, to show that start does not
            // rewrite it.
            val written = library.lastModified()
            // savedIntent is the intent inside the notification's PendingIntent, so this open is
            // the start a tap on the notification would make.
            open(shadowOf(notification.contentIntent).savedIntent)
            assertNotNull(front().findViewById(R.id.searchbox))
            assertEquals(activity.getString(R.string.sort_new), front().text(R.id.sortby_button))
            assertEquals("Ave Maria", rows(R.id.searchlist).firstNotNullOf { it.text(R.id.search_list_item_title) })
            assertEquals(written, library.lastModified())
            // Still one notification: the second start's check posted none.
            assertEquals(1, notifications.allNotifications.size)
        } finally {
            System.setProperty(BACKEND_PROPERTY, AppHost.backend.url)
            stub.stop()
            stub.dataDir.deleteRecursively()
        }
    }
}
