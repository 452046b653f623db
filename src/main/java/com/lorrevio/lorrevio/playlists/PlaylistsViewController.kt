/*
 * Drives the playlists screen, which swaps between a list of playlists and detail lists for a
 * playlist's items, vocal exercise sections and custom version sections, all inside one inflated
 * layout. Only one detail RecyclerView is meant to be visible at a time, and edit, save and button
 * logic pick their target by testing which list is VISIBLE. Edits change in-memory lists only:
 * Done writes them back through PlaylistDb or Database, and Cancel reloads from storage. Section
 * lists are flattened into rows by position helpers that count one header per section, the items
 * of open sections and one trailing dummy row.
 */
package com.lorrevio.lorrevio.playlists

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.CustomVersion
import com.lorrevio.lorrevio.utils.CustomVersionSection
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.database.PlaylistDb
import com.lorrevio.lorrevio.database.allVocalExercisesPlaylistID
import com.lorrevio.lorrevio.database.customVersionsPlaylistID
import com.lorrevio.lorrevio.database.sampleSongsPlaylistID
import com.lorrevio.lorrevio.database.top50VocalExerciseslaylistID
import com.lorrevio.lorrevio.utils.Interface
import com.lorrevio.lorrevio.utils.Playlist
import com.lorrevio.lorrevio.utils.PlaylistObject
import com.lorrevio.lorrevio.utils.remote.Remote
import com.lorrevio.lorrevio.utils.Song
import com.lorrevio.lorrevio.utils.VocalExercise
import com.lorrevio.lorrevio.utils.VocalExerciseSection
import com.lorrevio.lorrevio.utils.VocalExerciseType
import com.lorrevio.lorrevio.utils.customVersionFromPlaylistObject
import com.lorrevio.lorrevio.utils.playlistObjectListFromCustomVersionList
import com.lorrevio.lorrevio.utils.playlistObjectListFromSongList
import com.lorrevio.lorrevio.utils.songFromPlaylistObject
import java.net.URLEncoder

/**
 * onCreateView must run before any other method, because the views, helpers and layoutInflater are
 * lateinit and reading them earlier throws UninitializedPropertyAccessException.
 */
class PlaylistsViewController(context: Context) : RelativeLayoutViewController(context) {
    /**
     * The context passed in must be a MainActivity; the cast runs at construction and throws
     * ClassCastException for any other context.
     */
    var mainActivity: MainActivity = context as MainActivity
    /**
     * One-shot request read by didBecomeFrontmost: 0 shows the playlist list, 1 the top exercises
     * and 2 all exercises. It is reset to -1 afterwards, and -1 or any other value changes
     * nothing.
     */
    var playlistToShow = -1
    /**
     * Read by the playlist and playlist item rows when they bind, to show or hide their delete and
     * drag controls; those two row types also ignore taps while it is true, but exercise and
     * custom version rows do not check it.
     */
    private var inEditMode = false
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Immutable snapshot from PlaylistDb that findPlaylist searches. updateUI and playlistsChanged
     * replace it, but the list adapter's own reloads do not, so it can lag behind what the list
     * shows.
     */
    private var playlists = listOf<Playlist>()
    private var allExerciseSections = listOf<VocalExerciseSection>()
    private var top50exerciseSections = listOf<VocalExerciseSection>()
    /**
     * The list the exercise adapter and getSectionExercisePair read; it points at one of the two
     * preloaded lists above and must be set before a new exercise adapter is attached.
     */
    private var exerciseSections = listOf<VocalExerciseSection>()
    /**
     * Replaced by customVersionAdded and the adapter's loadCustomVersions. deleteCustomVersion
     * removes entries from it in place, and updateCustomVersions compares it with storage to
     * decide what to delete.
     */
    private var customVersionSections = listOf<CustomVersionSection>()

    private lateinit var editButton: Button
    private lateinit var cancelEditButton: Button
    private lateinit var backButton: Button
    private lateinit var titleLabel: TextView

    private lateinit var sharePlaylistImage: ImageView
    private lateinit var playlistListView: RecyclerView
    private var playlistListAdapter: PlaylistListAdapter? = null
    private lateinit var playlistListTouchHelper: PlaylistListTouchHelper
    private lateinit var playlistObjectListView: RecyclerView
    private var playlistObjectListAdapter: PlaylistObjectListAdapter? = null
    private lateinit var playlistItemTouchHelper: PlaylistItemTouchHelper
    private lateinit var playlistObjectListViewContainer: LinearLayout
    private lateinit var exerciseListView: RecyclerView
    private var exerciseListAdapter: VocalExerciseListAdapter? = null
    private lateinit var customVersionListView: RecyclerView
    private var customVersionListAdapter: CustomVersionListAdapter? = null

    /**
     * currentView and currentPlaylistID describe what is on screen and are what saveState stores.
     * The saved pair below is filled by restoreSavedState and used once by didBecomeFrontmost.
     */
    private var currentView = PlaylistListView
    private var savedCurrentView = PlaylistListView
    private var currentPlaylistID = 0
    private var savedCurrentPlaylistID = 0

    override fun onCreateView(inflater: LayoutInflater) {
        // Called when view is created
        layoutInflater = inflater
        val layout = inflater.inflate(R.layout.playlists_view, null)

        // No Sound Effect For the View
        layout.isSoundEffectsEnabled = false
        layout.setBackgroundColor(Color.WHITE)

        playlistListView = layout.findViewById(R.id.playlist_list_view)
        playlistListView.layoutManager = LinearLayoutManager(context)
        playlistListView.setBackgroundColor(Color.WHITE)
        playlistListView.isSoundEffectsEnabled = false

        // Every detail list starts GONE and disabled. Visibility is the state other methods test
        // to know which list is active, so each show path must hide the lists it replaces.
        playlistObjectListView = layout.findViewById(R.id.playlist_object_list_view)
        playlistObjectListView.layoutManager = LinearLayoutManager(context)
        playlistObjectListView.setBackgroundColor(Color.WHITE)
        playlistObjectListView.isSoundEffectsEnabled = false
        playlistObjectListView.isEnabled = false
        playlistObjectListView.visibility = View.GONE

        playlistObjectListViewContainer = layout.findViewById(R.id.playlist_object_list_view_container)
        playlistObjectListViewContainer.isEnabled = false
        playlistObjectListViewContainer.visibility = View.GONE

        sharePlaylistImage = layout.findViewById(R.id.share_playlist_image)
        // Shares whichever playlist currentPlaylistID names. The sample songs view hides this
        // image, and user playlists show it.
        sharePlaylistImage.setOnClickListener { sharePlaylist() }

        exerciseListView = layout.findViewById(R.id.vocal_exercise_list_view)
        exerciseListView.layoutManager = LinearLayoutManager(context)
        exerciseListView.setBackgroundColor(Color.WHITE)
        exerciseListView.isSoundEffectsEnabled = false
        exerciseListView.isEnabled = false
        exerciseListView.visibility = View.GONE

        customVersionListView = layout.findViewById(R.id.custom_version_list_view)
        customVersionListView.layoutManager = LinearLayoutManager(context)
        customVersionListView.setBackgroundColor(Color.WHITE)
        customVersionListView.isSoundEffectsEnabled = false
        customVersionListView.isEnabled = false
        customVersionListView.visibility = View.GONE

        editButton = layout.findViewById(R.id.edit_button)
        Interface.setButtonColorStates(editButton)
        // Starts disabled; updateUI and setEditButton enable it once the visible list has
        // something editable.
        editButton.isEnabled = false
        editButton.isSoundEffectsEnabled = false
        // A single button toggles the mode: in edit mode it saves through exitEditMode(true),
        // otherwise it enters edit mode for whichever list is visible.
        editButton.setOnClickListener {
            if (inEditMode) {
                exitEditMode(true)
                return@setOnClickListener
            }
            enterEditMode()
        }

        cancelEditButton = layout.findViewById(R.id.cancel_edit_button)
        Interface.setButtonColorStates(cancelEditButton)
        cancelEditButton.isEnabled = false
        cancelEditButton.visibility = View.GONE
        cancelEditButton.isSoundEffectsEnabled = false
        // Cancel leaves edit mode without saving. The exit path reloads the list from storage,
        // which drops in-memory moves and deletions.
        cancelEditButton.setOnClickListener {
            if (inEditMode) {
                exitEditMode(false)
                return@setOnClickListener
            }
            enterEditMode()
        }

        backButton = layout.findViewById(R.id.back_button)
        Interface.setButtonColorStates(backButton)
        backButton.visibility = View.GONE
        backButton.isSoundEffectsEnabled = false
        // Returns to the playlist list. It hides every detail list, resets currentView to
        // PlaylistListView and currentPlaylistID to 0, and recomputes the edit button from the
        // playlist list adapter.
        backButton.setOnClickListener {
            playlistObjectListView.visibility = View.GONE
            playlistObjectListView.isEnabled = false
            playlistObjectListViewContainer.visibility = View.GONE
            playlistObjectListViewContainer.isEnabled = false
            exerciseListView.visibility = View.GONE
            exerciseListView.isEnabled = false
            customVersionListView.visibility = View.GONE
            customVersionListView.isEnabled = false
            playlistListView.visibility = View.VISIBLE
            playlistListView.isEnabled = true
            currentView = PlaylistListView
            currentPlaylistID = 0
            backButton.isEnabled = false
            backButton.visibility = View.GONE
            backButton.text = "<"
            titleLabel.text = "Playlists"
            setEditButton()
        }

        titleLabel = layout.findViewById(R.id.playlists_title)
        // createItemTouchHelpers must come before updateUI, because updateUI attaches
        // playlistListTouchHelper, which is a lateinit set there.
        createItemTouchHelpers()
        updateUI()
        setView(layout)
        // Exercise sections are loaded only here. The false result backs the all-exercises view
        // and the true result backs the top view, as showPlaylist and the row click use them.
        // Custom versions are also reloaded later by customVersionAdded and loadCustomVersions.
        allExerciseSections = Database.findAllVocalExercises(false)
        top50exerciseSections = Database.findAllVocalExercises(true)
        customVersionSections = Database.findAllCustomVersions()
    }

    /**
     * Builds two drag-only callbacks: one for items inside a playlist and one for reordering the
     * playlist list. Both turn off long-press drag and swipe, so a drag starts only when a row's
     * drag handle calls startDrag. onMove only tells the adapter to animate. The data list changes
     * in onMoved, which ItemTouchHelper calls after onMove returns true.
     */
    private fun createItemTouchHelpers() {
        val playlistItemCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
                val flags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, flags)
            }

            override fun onMove(recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder): Boolean {
                // Even with no adapter it returns true, so onMoved still runs and reorders the
                // holder's playlist.
                val adapter = playlistObjectListAdapter ?: return true
                adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
                return true
            }

            override fun onMoved(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                fromPos: Int,
                target: ViewHolder,
                toPos: Int,
                x: Int,
                y: Int
            ) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
                // The holder's playlist is the same object the adapter shows, because
                // onBindViewHolder passes its own playlist to bind. Moving objects in it therefore
                // reorders the adapter's data as well.
                val objectItemHolder = viewHolder as PlaylistObjectItemHolder
                movePlaylistSong(objectItemHolder.playlist, fromPos, toPos)
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}
        }

        playlistItemTouchHelper = PlaylistItemTouchHelper(playlistItemCallback)
        val playlistListCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
                // Only rows with id >= 0 get drag flags, the same test bind uses to show drag
                // handles. A negative-id row returns 0 and cannot be dragged.
                val listHolder = viewHolder as PlaylistListHolder
                if (listHolder.playlist.id >= 0) {
                    val flags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, flags)
                }
                return 0
            }

            override fun onMove(recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder): Boolean {
                val listHolder = source as PlaylistListHolder
                // Refuses a negative-id source row. Returning false also means onMoved is not
                // called, so no data moves.
                if (listHolder.playlist.id < 0) {
                    return false
                }
                val adapter = playlistListAdapter ?: return true
                adapter.notifyItemMoved(listHolder.adapterPosition, target.adapterPosition)
                return true
            }

            override fun onMoved(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                fromPos: Int,
                target: ViewHolder,
                toPos: Int,
                x: Int,
                y: Int
            ) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
                val listHolder = viewHolder as PlaylistListHolder
                // Moves within the list the holder was bound with, which is the adapter's
                // playlists list, and renumbers displayOrder.
                movePlaylist(listHolder.playlists, fromPos, toPos)
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}
        }

        playlistListTouchHelper = PlaylistListTouchHelper(playlistListCallback)
    }

    /**
     * Reloads all playlists. The adapter gets a mutable list and the playlists field gets a
     * separate read-only list, so drags and deletions change only the adapter's list until saved.
     * The Playlist objects themselves are shared by both lists. setEditButton finally recomputes
     * the button from the visible list.
     */
    private fun updateUI() {
        val list = PlaylistDb.findAllPlaylists(mainActivity, false).toMutableList()
        playlists = list.toList()
        val adapter = PlaylistListAdapter(list)
        playlistListAdapter = adapter
        playlistListView.adapter = adapter
        playlistListTouchHelper.attachToRecyclerView(playlistListView)
        playlistListTouchHelper.playlists = playlists
        for (playlist in playlists) {
            if (playlist.id >= 0) {
                editButton.isEnabled = true
            }
        }
        setEditButton()
    }

    /**
     * Always posts to the main looper, even when already on the main thread, so the block runs
     * later rather than inline. Stream and upload callbacks use it before touching views.
     */
    internal fun performOnMainThread(block: () -> Unit) {
        val mainLooper = Looper.getMainLooper()
        Handler(mainLooper).post { block() }
    }

    /**
     * Modal alert whose single OK button only dismisses it. setCancelable(false) stops the back
     * key or an outside tap from closing it.
     */
    internal fun alert(alertTitle: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setNeutralButton("OK", null)
        val dialog = builder.create()
        dialog.setTitle(alertTitle)
        dialog.setMessage(message)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Builds a share link from the current playlist and hands it to the system share chooser. A
     * subscription purchase is required only when the playlist holds a custom version. Each custom
     * version is then uploaded through Remote, and the chooser opens immediately without waiting
     * for those uploads. Nothing happens if currentPlaylistID matches no playlist in the snapshot.
     */
    private fun sharePlaylist() {
        val playlist = findPlaylist(currentPlaylistID)
        if (playlist != null) {
            var result: Purchase?
            var hasCustomVersion = false
            for (playlistObject in playlist.objects) {
                if (playlistObject.isCustomVersion) {
                    hasCustomVersion = true
                    break
                }
            }
            if (hasCustomVersion) {
                // A null result from getCurrentPurchase(true) stops the share with an alert,
                // before anything is uploaded or opened.
                result = mainActivity.getCurrentPurchase(true)
                if (result == null) {
                    alert("Subscription Required", "You need to be a subscriber to share a custom version")
                    return
                }
            } else {
                // A playlist without custom versions uploads nothing, so no purchase is looked up
                // and null is enough.
                result = null
            }
            // Shows the upload error only once per share
            var errorShown = false
            // itemIDs collects one itemID parameter per object in playlist order, joined by '&'.
            // For objects with IDs 12 and 40 it ends as itemID=12&itemID=40. Objects are listed
            // even when their upload is skipped because the custom version did not resolve.
            var itemIDs = ""
            for (playlistObject in playlist.objects) {
                if (itemIDs.isNotEmpty()) {
                    itemIDs = "$itemIDs&"
                }
                if (playlistObject.isCustomVersion) {
                    val customVersion = customVersionFromPlaylistObject(playlistObject)
                    if (customVersion != null) {
                        // A nonzero resultCode counts as a failed upload. The alert goes through
                        // performOnMainThread so it is shown from the main looper, whichever
                        // thread runs the callback.
                        Remote.storeCustomVersionOnRemote(mainActivity, result, playlistObject.objectID(), customVersion,
                            false) { resultCode ->
                            if (resultCode != 0 && !errorShown) {
                                errorShown = true
                                performOnMainThread {
                                    alert("Share Failed", "A custom version in this playlist could not be shared")
                                }
                            }
                        }
                    }
                }
                itemIDs = "${itemIDs}itemID=${playlistObject.objectID()}"
            }
            // The name is form-encoded by URLEncoder, so a space becomes '+' and '&' becomes %26,
            // which keeps a name from splitting the query. The item IDs are appended as they are.
            val arg = "playlist-links.example?type=playlist&name=${URLEncoder.encode(playlist.name)}&${itemIDs}"
            val body = "I'd like to share this playlist:\n\nhttps://$arg"
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, body)
                type = "text/plain"
            }
            // createChooser with a null title shows the system app picker on every share rather
            // than going straight to a remembered default app.
            val shareIntent = Intent.createChooser(intent, null)
            mainActivity.startActivity(shareIntent)
        }
    }

    override fun saveState(savedInstanceState: Bundle) {
        // The literal keys here and in restoreSavedState have the same text as the constants in
        // PlaylistsSavedState.
        savedInstanceState.putInt("SavedStateCurrentPlaylistView", currentView)
        savedInstanceState.putInt("SavedStateCurrentPlaylistID", currentPlaylistID)
    }

    /**
     * Only stores the values; didBecomeFrontmost applies them later. A missing key reads as 0,
     * which is PlaylistListView, and that is treated as nothing to restore.
     */
    override fun restoreSavedState(savedInstanceState: Bundle) {
        savedCurrentView = savedInstanceState.getInt("SavedStateCurrentPlaylistView")
        savedCurrentPlaylistID = savedInstanceState.getInt("SavedStateCurrentPlaylistID")
    }

    /**
     * Linear search of the playlists snapshot, not the adapter's list. Returns null when no
     * playlist has the id.
     */
    private fun findPlaylist(playlistID: Int): Playlist? {
        for (playlist in playlists) {
            if (playlist.id == playlistID) {
                return playlist
            }
        }
        return null
    }

    /**
     * Shows a view by its type code, for restored state and playlistToShow requests. Each detail
     * case sets up its adapter only when the playlist is found. The shared tail then hides the
     * playlist list, shows the back button and title, and attaches the item drag helper for ids
     * above 0. PlaylistListView leaves playlist null, so the tail is skipped.
     */
    private fun showPlaylist(playlistViewType: Int, playlistID: Int) {
        var playlist: Playlist? = null
        when (playlistViewType) {
            PlaylistListView -> {
                // Skips the reset when the list is already visible, so requesting the list view
                // while on it does nothing.
                if (playlistListView.visibility != View.VISIBLE) {
                    playlistObjectListView.visibility = View.GONE
                    playlistObjectListView.isEnabled = false
                    playlistObjectListViewContainer.visibility = View.GONE
                    playlistObjectListViewContainer.isEnabled = false
                    exerciseListView.visibility = View.GONE
                    exerciseListView.isEnabled = false
                    customVersionListView.visibility = View.GONE
                    customVersionListView.isEnabled = false
                    playlistListView.visibility = View.VISIBLE
                    playlistListView.isEnabled = true
                    currentView = PlaylistListView
                    currentPlaylistID = 0
                    backButton.isEnabled = false
                    backButton.visibility = View.GONE
                    backButton.text = "<"
                    titleLabel.text = "Playlists"
                    setEditButton()
                }
            }
            PlaylistSampleSongsView -> {
                playlist = findPlaylist(sampleSongsPlaylistID)
                if (playlist != null) {
                    playlistObjectListAdapter = PlaylistObjectListAdapter(playlist)
                    playlistObjectListView.adapter = playlistObjectListAdapter
                    playlistObjectListView.visibility = View.VISIBLE
                    playlistObjectListView.isEnabled = true
                    playlistObjectListViewContainer.visibility = View.VISIBLE
                    playlistObjectListViewContainer.isEnabled = true
                    sharePlaylistImage.visibility = View.GONE
                    sharePlaylistImage.isEnabled = false
                    currentView = PlaylistSampleSongsView
                    currentPlaylistID = sampleSongsPlaylistID
                }
            }
            PlaylistTopVocalExercisesView -> {
                // Top 50 exercises
                playlist = findPlaylist(top50VocalExerciseslaylistID)
                if (playlist != null) {
                    // exerciseSections must point at the top list before the adapter is created,
                    // since the adapter reads it for counts and rows.
                    exerciseSections = top50exerciseSections
                    exerciseListAdapter = VocalExerciseListAdapter()
                    exerciseListView.adapter = exerciseListAdapter
                    exerciseListView.visibility = View.VISIBLE
                    exerciseListView.isEnabled = true
                    customVersionListView.visibility = View.GONE
                    customVersionListView.isEnabled = false
                    currentView = PlaylistTopVocalExercisesView
                    currentPlaylistID = top50VocalExerciseslaylistID
                }
            }
            PlaylistAllVocalExercisesView -> {
                // All exercises
                playlist = findPlaylist(allVocalExercisesPlaylistID)
                if (playlist != null) {
                    exerciseSections = allExerciseSections
                    exerciseListAdapter = VocalExerciseListAdapter()
                    exerciseListView.adapter = exerciseListAdapter
                    exerciseListView.visibility = View.VISIBLE
                    exerciseListView.isEnabled = true
                    customVersionListView.visibility = View.GONE
                    customVersionListView.isEnabled = false
                    currentView = PlaylistAllVocalExercisesView
                    currentPlaylistID = allVocalExercisesPlaylistID
                }
            }
            // Unlike the other cases, currentView and currentPlaylistID are set even when the id
            // is not found, so saveState records the request. The screen itself then stays on the
            // playlist list.
            PlaylistUserPlaylistView -> {
                playlist = findPlaylist(playlistID)
                currentView = PlaylistUserPlaylistView
                currentPlaylistID = playlistID
                if (playlist != null) {
                    playlistObjectListAdapter = PlaylistObjectListAdapter(playlist)
                    playlistObjectListView.adapter = playlistObjectListAdapter
                    playlistObjectListView.visibility = View.VISIBLE
                    playlistObjectListView.isEnabled = true
                    playlistObjectListViewContainer.visibility = View.VISIBLE
                    playlistObjectListViewContainer.isEnabled = true
                    sharePlaylistImage.visibility = View.VISIBLE
                    sharePlaylistImage.isEnabled = true
                }
            }
            PlaylistCustomVersionView -> {
                // Custom Versions
                playlist = findPlaylist(customVersionsPlaylistID)
                if (playlist != null) {
                    // Uses customVersionSections as last loaded. Unlike the list-row click, this
                    // path does not call loadCustomVersions first.
                    currentView = PlaylistCustomVersionView
                    currentPlaylistID = customVersionsPlaylistID
                    customVersionListAdapter = CustomVersionListAdapter()
                    customVersionListView.adapter = customVersionListAdapter
                    customVersionListView.visibility = View.VISIBLE
                    customVersionListView.isEnabled = true
                }
            }
        }
        if (playlist != null) {
            playlistListView.visibility = View.GONE
            playlistListView.isEnabled = false
            backButton.isEnabled = true
            backButton.visibility = View.VISIBLE
            backButton.text = "<"
            titleLabel.text = playlist.name
            // Only ids above 0 get the item drag helper; setEditButton then decides the button's
            // visibility from the list that is now visible.
            if (playlist.id > 0) {
                editButton.isEnabled = true
                playlistItemTouchHelper.attachToRecyclerView(playlistObjectListView)
                playlistItemTouchHelper.playlist = playlist
            }
            setEditButton()
        }
    }

    /**
     * Applies the restored view once, then any playlistToShow request, then clears both so later
     * calls do nothing. A restored PlaylistListView is skipped because the list is already the
     * default screen. When both are present, the request is applied after the restored view.
     */
    override fun didBecomeFrontmost() {
        if (savedCurrentView != PlaylistListView) {
            showPlaylist(savedCurrentView, savedCurrentPlaylistID)
        }
        savedCurrentView = PlaylistListView
        savedCurrentPlaylistID = 0
        when (playlistToShow) {
            0 -> showPlaylist(PlaylistListView, 0)
            1 -> showPlaylist(PlaylistTopVocalExercisesView, 0)
            2 -> showPlaylist(PlaylistAllVocalExercisesView, 0)
            -1 -> {
            }
            else -> {
            }
        }
        playlistToShow = -1
    }

    /**
     * Reloads the playlist from storage before editing, so edits start from the stored order.
     * Rebinding with inEditMode true shows the delete and drag controls. The back button is
     * hidden, so the user leaves through Done or Cancel.
     */
    private fun enterPlaylistItemsEditMode() {
        inEditMode = true
        playlistObjectListAdapter?.loadObjects()
        playlistObjectListAdapter?.notifyDataSetChanged()
        editButton.text = "Done"
        cancelEditButton.visibility = View.VISIBLE
        cancelEditButton.isEnabled = true
        backButton.visibility = View.GONE
        playlistItemTouchHelper.attachToRecyclerView(playlistObjectListView)
    }

    /**
     * When save is true, the adapter's in-memory playlist is written first. In both cases it is
     * then reloaded from storage, which is how Cancel discards moves and deletions.
     */
    private fun exitPlaylistItemsEditMode(save: Boolean) {
        if (save) {
            playlistObjectListAdapter?.updatePlaylist()
        }
        inEditMode = false
        playlistObjectListAdapter?.loadObjects()
        playlistObjectListAdapter?.notifyDataSetChanged()
        editButton.text = "Edit"
        cancelEditButton.visibility = View.GONE
        cancelEditButton.isEnabled = false
        backButton.visibility = View.VISIBLE
    }

    /**
     * loadPlaylists gives the adapter a fresh mutable list. Holders bind to that list, and the
     * trash and drag actions mutate it until save.
     */
    private fun enterPlaylistListEditMode() {
        inEditMode = true
        playlistListAdapter?.loadPlaylists()
        playlistListAdapter?.notifyDataSetChanged()
        editButton.text = "Done"
        cancelEditButton.visibility = View.VISIBLE
        cancelEditButton.isEnabled = true
        backButton.visibility = View.GONE
        playlistListTouchHelper.attachToRecyclerView(playlistListView)
    }

    /**
     * Saving runs updatePlaylists, which compares the adapter's list with storage. Reloading
     * afterwards, or instead on Cancel, rebinds the rows with edit controls hidden.
     */
    private fun exitPlaylistListEditMode(save: Boolean) {
        if (save) {
            playlistListAdapter?.updatePlaylists()
        }
        inEditMode = false
        playlistListAdapter?.loadPlaylists()
        playlistListAdapter?.notifyDataSetChanged()
        editButton.text = "Edit"
        cancelEditButton.visibility = View.GONE
        cancelEditButton.isEnabled = false
        backButton.visibility = View.VISIBLE
    }

    private fun enterCustomVersionEditMode() {
        inEditMode = true
        customVersionListAdapter?.loadCustomVersions()
        customVersionListAdapter?.notifyDataSetChanged()
        editButton.text = "Done"
        cancelEditButton.visibility = View.VISIBLE
        cancelEditButton.isEnabled = true
        backButton.visibility = View.GONE
    }

    /**
     * Saving deletes from Database every stored custom version whose uuid no longer appears in
     * customVersionSections. Cancel reloads the sections, so removed rows come back.
     */
    private fun exitCustomVersionEditMode(save: Boolean) {
        if (save) {
            customVersionListAdapter?.updateCustomVersions()
        }
        inEditMode = false
        customVersionListAdapter?.loadCustomVersions()
        customVersionListAdapter?.notifyDataSetChanged()
        editButton.text = "Edit"
        cancelEditButton.visibility = View.GONE
        cancelEditButton.isEnabled = false
        backButton.visibility = View.VISIBLE
    }

    /**
     * Picks the editor from visibility: playlist items first, then custom versions, then the
     * playlist list. On an exercise view none of these is visible, so nothing happens.
     */
    private fun enterEditMode() {
        if (playlistObjectListView.visibility == View.VISIBLE) {
            enterPlaylistItemsEditMode()
            return
        }
        if (customVersionListView.visibility == View.VISIBLE) {
            enterCustomVersionEditMode()
            return
        }
        if (playlistListView.visibility == View.VISIBLE) {
            enterPlaylistListEditMode()
        }
    }

    /**
     * Tests visibility in the same order as enterEditMode, so it exits the editor that was entered
     * as long as the visible list has not changed. setEditButton then refreshes the button.
     */
    private fun exitEditMode(save: Boolean) {
        if (playlistObjectListView.visibility == View.VISIBLE) {
            exitPlaylistItemsEditMode(save)
        } else if (customVersionListView.visibility == View.VISIBLE) {
            exitCustomVersionEditMode(save)
        } else if (playlistListView.visibility == View.VISIBLE) {
            exitPlaylistListEditMode(save)
        }
        setEditButton()
    }

    /**
     * Reorders by removing the object and reinserting it. Example: objects [a, b, c] moved from 0
     * to 2 gives [b, c, a]. ItemTouchHelper reports a drag as a move each time the row passes a
     * neighbour.
     */
    private fun movePlaylistSong(playlist: Playlist, fromPos: Int, toPos: Int) {
        val songID = playlist.objects[fromPos]
        playlist.objects.removeAt(fromPos)
        playlist.objects.add(toPos, songID)
    }

    /**
     * After the move, only playlists with id >= 0 get a displayOrder, numbered from 1 in list
     * order; negative-id rows are skipped. Example: [x(-1), A, B, C] with C moved from 3 to 1
     * gives [x, C, A, B] and C=1, A=2, B=3. The new order is stored only when updatePlaylists
     * runs.
     */
    private fun movePlaylist(playlists: MutableList<Playlist>, fromPos: Int, toPos: Int) {
        val songID = playlists[fromPos]
        playlists.removeAt(fromPos)
        playlists.add(toPos, songID)

        var displayOrder = 1
        for (playlist in playlists) {
            if (playlist.id >= 0) {
                playlist.displayOrder = displayOrder
                displayOrder++
            }
        }
    }

    /**
     * Removes by adapter position in memory only. The caller notifies the adapter so the row
     * animates out, and the change is stored on Done.
     */
    private fun deletePlaylistSong(playlist: Playlist, deletePos: Int) {
        playlist.objects.removeAt(deletePos)
    }

    private fun deletePlaylist(playlists: MutableList<Playlist>, deletePos: Int) {
        playlists.removeAt(deletePos)
    }

    /**
     * Removes the version from the holder's own list by equals. It then removes it by uuid from
     * the first section in customVersionSections that holds it. That second removal is what makes
     * the row disappear, since the adapter counts those sections. Any exception is logged and the
     * method returns normally.
     */
    private fun deleteCustomVersion(customVersionList: MutableList<CustomVersion>, customVersion: CustomVersion) {
        try {
            customVersionList.remove(customVersion)
            for (section in customVersionSections) {
                val deletePos = customVersionExistsInSection(section, customVersion)
                if (deletePos >= 0) {
                    section.customVersions.removeAt(deletePos)
                    break
                }
            }
        } catch (e: Exception) {
            Log.d("error in deleteCustomVersion", "exception=$e")
        }
    }

    override fun onViewLaidOut() {}
    /**
     * True as soon as one playlist has id >= 0, the rows the list editor shows delete and drag
     * controls for.
     */
    fun playlistListHasUsersPlaylists(playlists: List<Playlist>): Boolean {
        for (playlist in playlists) {
            if (playlist.id >= 0) {
                return true
            }
        }
        return false
    }

    /**
     * First hides and disables the button, then sets it for the visible list. On the playlist list
     * it is shown, and enabled if any id >= 0. On a playlist's items it is shown only for id >= 0,
     * and enabled when the playlist has objects. On custom versions it is shown, and enabled when
     * getCustomVersionCount is above 0. On an exercise view it stays hidden. The adapter casts
     * rely on each list holding the adapter type this class gives it.
     */
    fun setEditButton() {
        editButton.isEnabled = false
        editButton.visibility = View.GONE
        if (playlistListView.visibility == View.VISIBLE) {
            editButton.visibility = View.VISIBLE
            val adapter = playlistListView.adapter as PlaylistListAdapter
            if (playlistListHasUsersPlaylists(adapter.playlists)) {
                editButton.isEnabled = true
            }
        } else if (playlistObjectListView.visibility == View.VISIBLE) {
            val adapter = playlistObjectListView.adapter as PlaylistObjectListAdapter
            if (adapter.playlist.id >= 0) {
                if (adapter.playlist.objects.size > 0) editButton.isEnabled = true
                editButton.visibility = View.VISIBLE
            }
        } else if (customVersionListView.visibility == View.VISIBLE) {
            val adapter = customVersionListView.adapter as CustomVersionListAdapter
            if (adapter.getCustomVersionCount() > 0) {
                editButton.isEnabled = true
            }
            editButton.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads the snapshot and the list adapter from storage, and has the item adapter reload its
     * playlist, so outside changes appear. Unsaved in-memory edits in either adapter are replaced.
     */
    fun playlistsChanged() {
        playlists = PlaylistDb.findAllPlaylists(mainActivity, false)
        if (playlistListAdapter != null) {
            playlistListAdapter!!.playlists = playlists.toMutableList()
            playlistListAdapter!!.notifyDataSetChanged()
        }
        if (playlistObjectListAdapter != null) {
            playlistObjectListAdapter!!.loadObjects()
            playlistObjectListAdapter!!.notifyDataSetChanged()
        }
        setEditButton()
    }

    /**
     * Replaces the section objects, so closed flags set on the old sections do not carry over.
     */
    fun customVersionAdded() {
        customVersionSections = Database.findAllCustomVersions()
        customVersionListAdapter?.notifyDataSetChanged()
    }

    /**
     * Maps a flat row position to (section index, exercise index). The exercise index is -1 for a
     * header row, and (-1, -1) means past the last section. Each section takes one header row,
     * plus its exercises only when open. Example: A open with 3, B closed with 2, C open with 1
     * gives row 0 A header, rows 1-3 A items, 4 B header, 5 C header, 6 C item, and row 7, the
     * trailing dummy row, gives (-1, -1).
     */
    fun getSectionExercisePair(position: Int): Pair<Int, Int> {
        var result = 0
        var sectionPos = 0
        for (section in exerciseSections) {
            if (position == result) {
                return Pair(sectionPos, -1)
            }
            result++
            if (!section.closed) {
                // listCount is the first row after this section's items, so any position below it
                // lies inside the section.
                val listCount = result + section.exercises.size
                if (listCount > position) {
                    return Pair(sectionPos, position - result)
                }
                result += section.exercises.size
            }
            sectionPos++
        }
        return Pair(-1, -1)
    }

    /**
     * Returns a VocalExercise with id -1 for the dummy row, the section for a header, and
     * otherwise the exercise. Callers cast by row type.
     */
    fun getExerciseItemFromSections(position: Int): Any {
        val res = getSectionExercisePair(position)
        if (res.first == -1) {
            return VocalExercise(-1, "", "", "", 0, "", "", VocalExerciseType.VocalExerciseTypeNone)
        } else if (res.second == -1) {
            return exerciseSections[res.first]
        } else {
            return exerciseSections[res.first].exercises[res.second]
        }
    }

    /**
     * Same mapping as getSectionExercisePair, applied to customVersionSections and their
     * customVersions.
     */
    fun getSectionCustomVersionPair(position: Int): Pair<Int, Int> {
        var result = 0
        var sectionPos = 0
        for (section in customVersionSections) {
            if (position == result) {
                return Pair(sectionPos, -1)
            }
            result++
            if (!section.closed) {
                val listCount = result + section.customVersions.size
                if (listCount > position) {
                    return Pair(sectionPos, position - result)
                }
                result += section.customVersions.size
            }
            sectionPos++
        }
        return Pair(-1, -1)
    }

    /**
     * The dummy row gets a default-constructed CustomVersion.
     */
    fun getCustomVersionItemFromSections(position: Int): Any {
        val res = getSectionCustomVersionPair(position)
        if (res.first == -1) {
            return CustomVersion()
        } else if (res.second == -1) {
            return customVersionSections[res.first]
        } else {
            return customVersionSections[res.first].customVersions[res.second]
        }
    }

    /**
     * Returns the index of the first entry with the same uuid, or -1. Matching is by uuid only, so
     * a separate object for the same version still matches.
     */
    fun customVersionExistsInSection(section: CustomVersionSection, customVersionToFind: CustomVersion): Int {
        var sectionPos = 0
        for (customVersion: CustomVersion in section.customVersions) {
            if (customVersion.uuid == customVersionToFind.uuid) {
                return sectionPos
            }
            sectionPos++
        }
        return -1
    }

    /**
     * True when any section holds a version with that uuid. updateCustomVersions uses it to find
     * the versions removed in the editor.
     */
    fun customVersionExistsInSections(
        sections: List<CustomVersionSection>,
        customVersionToFind: CustomVersion
    ): Boolean {
        for (section: CustomVersionSection in sections) {
            if (customVersionExistsInSection(section, customVersionToFind) >= 0) {
                return true
            }
        }
        return false
    }

    /**
     * Sections open and close in place, and the whole list is refreshed, because the toggle shifts
     * every row after the header.
     */
    fun closeSection(section: VocalExerciseSection) {
        section.closed = true
        exerciseListAdapter?.notifyDataSetChanged()
    }

    fun openSection(section: VocalExerciseSection) {
        section.closed = false
        exerciseListAdapter?.notifyDataSetChanged()
    }

    fun closeSection(section: CustomVersionSection) {
        section.closed = true
        customVersionListAdapter?.notifyDataSetChanged()
    }

    fun openSection(section: CustomVersionSection) {
        section.closed = false
        customVersionListAdapter?.notifyDataSetChanged()
    }

    /**
     * Logs every section title, followed by the title and uuid of each custom version in it.
     */
    private fun dumpCustomVersionSections() {
        Log.d("dumpCustomVersionSections", "")
        for (section in customVersionSections) {
            Log.d("CustomVersion Section", "songID=${section.title}")
            for (customVersion in section.customVersions) {
                Log.d("CustomVersion", "title=${customVersion.title} uuid=${customVersion.uuid}")
            }
        }
    }

    /**
     * Holds its own mutable list of playlists. Holders bind to this same list object, so drags and
     * deletions edit it directly. loadPlaylists swaps in a fresh list from storage, and
     * updatePlaylists writes it back.
     */
    private inner class PlaylistListAdapter(var playlists: MutableList<Playlist>) :
        RecyclerView.Adapter<PlaylistListHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistListHolder {
            val view = layoutInflater.inflate(R.layout.playlist_list_item, parent, false)
            return PlaylistListHolder(view)
        }

        override fun onBindViewHolder(holder: PlaylistListHolder, position: Int) {
            val new_playlist = playlists[position]
            holder.bind(playlists, new_playlist)
            val drag_handle = holder.itemView.findViewById<ImageView>(R.id.drag_handle)
            // Any touch on the drag handle starts a drag right away. The listener returns true for
            // every event, consuming them.
            drag_handle.setOnTouchListener { v, event ->
                playlistListTouchHelper.startDrag(holder)
                true
            }
        }

        override fun getItemCount(): Int {
            return playlists.size
        }

        fun loadPlaylists() {
            playlists = PlaylistDb.findAllPlaylists(mainActivity, false).toMutableList()
        }

        /**
         * Walks the stored playlists, not the edited ones. A stored id still in the edited list is
         * updated when it is >= 0, and one that is gone is deleted. Example: stored [1, 2, 3] and
         * edited [3, 1] updates 3 and 1 and deletes 2.
         */
        fun updatePlaylists() {

            // Update/Delete Playlists That Exist
            for (playlist in PlaylistDb.findAllPlaylists(mainActivity, false)) {
                var playlistToUpdate: Playlist? = null
                for (p in playlists) {
                    if (p.id == playlist.id) {
                        playlistToUpdate = p
                        break
                    }
                }
                if (playlistToUpdate != null) {
                    if (playlistToUpdate.id >= 0 ) {
                        PlaylistDb.updatePlaylist(playlistToUpdate)
                    }
                } else {
                    // Playlist was deleted
                    PlaylistDb.deletePlaylist(playlist.id)
                }
            }
        }

        /**
         * Every row uses one view type.
         */
        override fun getItemViewType(position: Int): Int {
            return 1
        }
    }

    /**
     * Row of the playlist list. It keeps the adapter's list so its trash button and the drag
     * callback act on the list being edited.
     */
    private inner class PlaylistListHolder  // Constructor and Listener
    internal constructor(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        lateinit var playlist: Playlist
        lateinit var playlists: MutableList<Playlist>

        val titleView: TextView = itemView.findViewById(R.id.playlist_list_item_title)
        val deleteView: ImageView = itemView.findViewById(R.id.trash_can)
        val dragView: ImageView = itemView.findViewById(R.id.drag_handle)
        val rightArrow: TextView = itemView.findViewById(R.id.playlist_list_item_rightarrow)

        // Opens the tapped playlist by setting up the matching detail list and state the same way
        // showPlaylist does. It differs in two ways: a user playlist is re-read from PlaylistDb,
        // and custom versions are reloaded before display.
        override fun onClick(v: View) {
            if (inEditMode) return
            // click playlist title to show playlist
            if (playlist.id == sampleSongsPlaylistID) {
                playlistObjectListAdapter = PlaylistObjectListAdapter(playlist)
                playlistObjectListView.adapter = playlistObjectListAdapter
                playlistObjectListView.visibility = View.VISIBLE
                playlistObjectListView.isEnabled = true
                playlistObjectListViewContainer.visibility = View.VISIBLE
                playlistObjectListViewContainer.isEnabled = true
                sharePlaylistImage.visibility = View.GONE
                sharePlaylistImage.isEnabled = false
                currentView = PlaylistSampleSongsView
                currentPlaylistID = sampleSongsPlaylistID
            } else if (playlist.id == customVersionsPlaylistID) {
                // Custom Versions Playlist
                customVersionListAdapter = CustomVersionListAdapter()
                customVersionListAdapter!!.loadCustomVersions()
                customVersionListView.adapter = customVersionListAdapter
                customVersionListView.visibility = View.VISIBLE
                customVersionListView.isEnabled = true
                currentView = PlaylistCustomVersionView
                currentPlaylistID = customVersionsPlaylistID
            } else if ((playlist.id == allVocalExercisesPlaylistID) || (playlist.id == top50VocalExerciseslaylistID)) {
                // Library List
                if (playlist.id == allVocalExercisesPlaylistID) {
                    // All Library Songs
                    exerciseSections = allExerciseSections
                    currentView = PlaylistAllVocalExercisesView
                    currentPlaylistID = allVocalExercisesPlaylistID
                } else {
                    // Top 50 exercises
                    exerciseSections = top50exerciseSections
                    currentView = PlaylistTopVocalExercisesView
                    currentPlaylistID = top50VocalExerciseslaylistID
                }
                exerciseListAdapter = VocalExerciseListAdapter()
                exerciseListView.adapter = exerciseListAdapter
                exerciseListView.visibility = View.VISIBLE
                exerciseListView.isEnabled = true
            } else {
                // Regular Playlist
                currentView = PlaylistUserPlaylistView
                currentPlaylistID = playlist.id

                // Load Latest Playlist
                val newPlaylist = PlaylistDb.findPlaylist(playlist.id)
                if (newPlaylist != null) playlist = newPlaylist

                playlistObjectListAdapter = PlaylistObjectListAdapter(playlist)
                playlistObjectListView.adapter = playlistObjectListAdapter
                playlistObjectListView.visibility = View.VISIBLE
                playlistObjectListView.isEnabled = true
                playlistObjectListViewContainer.visibility = View.VISIBLE
                playlistObjectListViewContainer.isEnabled = true
                sharePlaylistImage.visibility = View.VISIBLE
                sharePlaylistImage.isEnabled = true
            }
            playlistListView.visibility = View.GONE
            playlistListView.isEnabled = false
            backButton.isEnabled = true
            backButton.visibility = View.VISIBLE
            backButton.text = "<"
            titleLabel.text = playlist.name
            // Same tail as showPlaylist: ids above 0 get the item drag helper, and setEditButton
            // settles the button.
            if (playlist.id > 0) {
                editButton.isEnabled = true
                playlistItemTouchHelper.attachToRecyclerView(playlistObjectListView)
                playlistItemTouchHelper.playlist = playlist
            }

            setEditButton()
        }

        // Delete and drag controls show only in edit mode and only for id >= 0; all other rows
        // keep the arrow. The trash listener is set again on each bind and reads adapterPosition
        // at tap time, because the row may have moved since binding.
        fun bind(playlists: MutableList<Playlist>, playlist: Playlist) {
            this.playlists = playlists
            this.playlist = playlist
            titleView.text = playlist.name
            if (inEditMode) {
                if (playlist.id >= 0) {
                    deleteView.visibility = View.VISIBLE
                    dragView.visibility = View.VISIBLE
                    rightArrow.visibility = View.GONE
                } else {
                    deleteView.visibility = View.GONE
                    dragView.visibility = View.GONE
                    rightArrow.visibility = View.VISIBLE
                }
            } else {
                deleteView.visibility = View.GONE
                dragView.visibility = View.GONE
                rightArrow.visibility = View.VISIBLE
            }
            deleteView.isSoundEffectsEnabled = false
            deleteView.setOnClickListener {
                val position = adapterPosition
                deletePlaylist(playlists, position)
                playlistListAdapter?.notifyItemRemoved(position)
            }
        }

        init {
            view.isSoundEffectsEnabled = false
            view.setOnClickListener(this)
        }
    }

    /**
     * Shows one playlist's objects. Holders and the drag callback work on this same Playlist
     * object, so moves and deletes change its objects list. loadObjects swaps in the stored
     * version when one is found, and updatePlaylist writes the current one.
     */
    private inner class PlaylistObjectListAdapter(var playlist: Playlist) :
        RecyclerView.Adapter<PlaylistObjectItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistObjectItemHolder {
            val view = layoutInflater.inflate(R.layout.playlist_song_item_edit, parent, false)
            return PlaylistObjectItemHolder(view)
        }

        override fun onBindViewHolder(holder: PlaylistObjectItemHolder, position: Int) {
            val playlistObject = playlist.objects[position]
            holder.bind(playlist, playlistObject)
            val drag_handle = holder.itemView.findViewById<ImageView>(R.id.drag_handle)
            drag_handle.setOnTouchListener { v, event ->
                playlistItemTouchHelper.startDrag(holder)
                true
            }
        }

        override fun getItemCount(): Int {
            return playlist.objects.size
        }

        fun loadObjects() {
            val new_playlist = PlaylistDb.findPlaylist(playlist.id)
            if (new_playlist != null) {
                playlist = new_playlist
            }
        }

        fun updatePlaylist() {
            PlaylistDb.updatePlaylist(playlist)
        }

        override fun getItemViewType(position: Int): Int {
            return 1
        }
    }

    /**
     * Row for one playlist object, either a song or a custom version. Taps stream and play it
     * unless edit mode is on.
     */
    internal inner class PlaylistObjectItemHolder  // Constructor and Listener
    (view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        lateinit var playlist: Playlist
        lateinit var playlistObject: PlaylistObject

        val titleView: TextView = itemView.findViewById(R.id.playlist_song_item_title)
        val workComposerView: TextView = itemView.findViewById(R.id.playlist_song_item_work_composer)
        val deleteView: ImageView = itemView.findViewById(R.id.trash_can)
        val dragView: ImageView = itemView.findViewById(R.id.drag_handle)

        // Resolves the song: a custom version's song comes from Database by songID, and a plain
        // song comes from the object. Anything else, or a failed lookup, does nothing. The objects
        // list is copied before streaming, so the player's queue matches the list at the moment of
        // the tap.
        override fun onClick(v: View) {
            if (inEditMode) {//Ignore
                return
            }

            val song: Song?
            val originalPlaylist = playlist.objects.toList()
            var customVersion: CustomVersion? = null
            if (playlistObject.isCustomVersion) {
                customVersion = customVersionFromPlaylistObject(playlistObject)
                if (customVersion != null) {
                    song = Database.findSongByID(customVersion.songID)
                } else {
                    song = null
                }
            } else if (playlistObject.isSong) {
                song = songFromPlaylistObject(playlistObject)
            } else {
                song = null
            }

            if (song != null) {
                // streamSong runs the callback at once for vocal exercises and demos. Otherwise it
                // hands the callback to NewStreamSongTask, possibly after the subscribe screen.
                // showPlayer is posted through performOnMainThread.
                Billing.streamSong(mainActivity, song) {
                    performOnMainThread {
                        mainActivity.showPlayer(song, customVersion, originalPlaylist.toMutableList())
                    }
                }
            }
        }

        // Songs show "greater work - composer", or just the composer when the greater work is
        // empty. Custom versions show their own title over "song title - greater work". An
        // unresolved song shows "???".
        fun bind(playlist: Playlist, obj: PlaylistObject) {
            this.playlist = playlist
            this.playlistObject = obj
            if (playlistObject.isSong) {
                val song = songFromPlaylistObject(playlistObject)
                if (song != null) {
                    titleView.text = song.title
                    val greaterWork = song.greaterWork
                    val composer = song.composer
                    if (greaterWork != "") {
                        workComposerView.text = "$greaterWork - $composer"
                    } else {
                        workComposerView.text = composer
                    }
                } else {
                    titleView.text = "???"
                    workComposerView.text = "???"
                }
            } else {
                val customVersion = customVersionFromPlaylistObject(playlistObject)
                if (customVersion != null) {
                    titleView.text = customVersion.title
                    val song = Database.findSongByID(customVersion.songID)
                    if (song != null) {
                        val songTitle = song.title
                        val greaterWork = song.greaterWork
                        if (greaterWork != "") {
                            workComposerView.text = "$songTitle - $greaterWork"
                        } else {
                            workComposerView.text = songTitle
                        }
                    } else {
                        workComposerView.text = "???"
                    }
                }
            }
            // Edit controls follow inEditMode at bind time, so entering or leaving edit mode needs
            // notifyDataSetChanged to update rows already on screen.
            if (inEditMode) {
                deleteView.visibility = View.VISIBLE
                dragView.visibility = View.VISIBLE
            } else {
                deleteView.visibility = View.GONE
                dragView.visibility = View.GONE
            }
            deleteView.isSoundEffectsEnabled = false
            deleteView.setOnClickListener { // delete object from playlist
                val position = adapterPosition
                deletePlaylistSong(playlist, position)
                playlistObjectListAdapter?.notifyItemRemoved(position)
            }
        }

        init {
            view.isSoundEffectsEnabled = false
            view.setOnClickListener(this)
        }
    }

    // Vocal Exercises
    private open inner class VocalExerciseListHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Set to 1 by the section holder and 2 by the item holder.
         */
        var type = 0
        /**
         * Receives the section's exercise list, which is empty for headers and the dummy row, and
         * the row item from getExerciseItemFromSections.
         */
        open fun bind(exerciseList: List<VocalExercise>, item: Any) {
            // Overriden Below
        }

        override fun onClick(v: View) {
            // Overriden Below
        }

        /**
         * Each holder is its own click listener, so subclasses only override onClick.
         */
        init {
            view.isSoundEffectsEnabled = false
            view.setOnClickListener(this)
        }
    }

    /**
     * Header row; a tap flips the section's closed flag, which hides or shows its exercises in the
     * flattened list.
     */
    private inner class VocalExerciseSectionHolder internal constructor(view: View) :
        VocalExerciseListHolder(view) {
        private lateinit var section: VocalExerciseSection
        private lateinit var titleView: TextView
        private lateinit var imageView: ImageView

        override fun onClick(v: View) {
            if (section.closed) {
                openSection(section)
            } else {
                closeSection(section)
            }
        }

        /**
         * Views are looked up on every bind, and the icon is chosen from the closed flag.
         */
        override fun bind(exerciseList: List<VocalExercise>, item: Any) {
            section = item as VocalExerciseSection
            titleView = itemView.findViewById(R.id.search_list_section_header_title)
            imageView = itemView.findViewById(R.id.search_list_section_header_disclose)
            titleView.text = section.title
            if (section.closed) {
                imageView.setImageResource(R.drawable.disclose_2x)
            } else {
                imageView.setImageResource(R.drawable.unclose_2x)
            }
        }

        init {
            type = 1 // SECTION
        }
    }

    /**
     * Row for an exercise, also used for the dummy row. A tap opens the player on the tapped
     * exercise with its whole section as the queue.
     */
    private inner class VocalExerciseItemHolder
    internal constructor(view: View) : VocalExerciseListHolder(view) {
        private lateinit var exercise: VocalExercise
        private lateinit var exerciseList: List<VocalExercise>

        private lateinit var exerciseCategoryView: TextView
        private lateinit var collectionView: TextView

        // Converts the tapped exercise and every exercise in its section to songs. showPlayer is
        // called directly, without Billing.streamSong, and only when the converted song's id is
        // not negative.
        override fun onClick(v: View) {
            val song = Database.songFromVocalExercise(exercise)
            val songList: MutableList<Song> = ArrayList()
            for (vocalExercise in exerciseList) {
                songList.add(Database.songFromVocalExercise(vocalExercise))
            }
            if (song.id >= 0) {
                val playlistObjectList = playlistObjectListFromSongList(songList)
                mainActivity.showPlayer(song, null, playlistObjectList)
            }
        }

        override fun bind(exerciseList: List<VocalExercise>, item: Any) {
            exercise = item as VocalExercise
            this.exerciseList = exerciseList
            exerciseCategoryView = itemView.findViewById(R.id.playlist_exercise_category)
            collectionView = itemView.findViewById(R.id.playlist_exercise_collection)
            // When both exercise and category are empty, as on the dummy row, the text views are
            // left as inflated.
            if (exercise.exercise.isNotEmpty() || exercise.category.isNotEmpty()) {
                exerciseCategoryView.text = exercise.exercise + " - " + exercise.category
                collectionView.text = exercise.collection
            }
        }

        init {
            type = 2
        }
    }

    /**
     * Row types: 0 is a header, 1 an exercise, 2 the last exercise in its section (with its own
     * layout) and 3 the trailing dummy row. Only type 0 gets a section holder; every other type,
     * the dummy included, gets an item holder.
     */
    private inner class VocalExerciseListAdapter : RecyclerView.Adapter<VocalExerciseListHolder>() {
        override fun getItemViewType(position: Int): Int {
            val ressectexer = getSectionExercisePair(position)
            if (ressectexer.first == -1) {
                return 3 // dummy last item
            }
            if (ressectexer.second == -1) {
                return 0 // section header
            }
            val section = exerciseSections[ressectexer.first]
            // In a section of 3 exercises, index 2 is the last and gets type 2.
            if (ressectexer.second == section.exercises.size - 1) {
                return 2 // last item in section
            }
            return 1 // item
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VocalExerciseListHolder {
            val view: View
            view = when (viewType) {
                0 -> layoutInflater.inflate(R.layout.search_list_header, parent, false) // SECTION
                1 -> layoutInflater.inflate(R.layout.playlist_exercise_item, parent, false) // item
                2 -> layoutInflater.inflate(R.layout.playlist_exercise_last_item, parent, false) // last item
                3 -> layoutInflater.inflate(
                    R.layout.playlist_exercise_dummy_last_item,
                    parent,
                    false
                ) // dummy last item
                else -> layoutInflater.inflate(R.layout.playlist_list_item, parent, false) // Should NOT Happen!
            }
            return if (viewType == 0) VocalExerciseSectionHolder(view) else VocalExerciseItemHolder(view)
        }

        /**
         * Exercise rows receive their section's exercise list as the later play queue. Headers and
         * the dummy row receive an empty list.
         */
        override fun onBindViewHolder(holder: VocalExerciseListHolder, position: Int) {
            val (first, second) = getSectionExercisePair(position)
            val item = getExerciseItemFromSections(position)
            var exerciseList = listOf<VocalExercise>()
            if (first == -1) {
                // Error
            } else if (second == -1) {
                // Section
            } else {
                exerciseList = exerciseSections[first].exercises
            }
            holder.bind(exerciseList, item)
        }

        /**
         * Headers always count, exercises only for open sections, plus 1 for the dummy row. The
         * example at getSectionExercisePair gives 3 + 3 + 1 + 1 = 8.
         */
        override fun getItemCount(): Int {
            var listCount = exerciseSections.size // Section Headers
            for (section in exerciseSections) {
                if (!section.closed) listCount += section.exercises.size
            }
            listCount++ // Extra Line At The End
            return listCount
        }

    }

    // Custom Versions
    internal open inner class CustomVersionListHolder internal constructor(view: View) :
        ViewHolder(view), View.OnClickListener {
        /**
         * Set to 1 by the section holder and 2 by the item holder.
         */
        var type = 0
        open fun bind(customVersionList: List<CustomVersion>, item: Any) {
            // Overriden Below
        }

        override fun onClick(v: View) {
            // Overriden Below
        }

        init {
            view.isSoundEffectsEnabled = false
            view.setOnClickListener(this)
        }
    }

    /**
     * Header row with the same open and close toggle as the exercise header, refreshing the custom
     * version list.
     */
    private inner class CustomVersionSectionHolder internal constructor(view: View) : CustomVersionListHolder(view) {
        private lateinit var section: CustomVersionSection
        private lateinit var titleView: TextView
        private lateinit var imageView: ImageView

        override fun onClick(v: View) {
            if (section.closed) {
                openSection(section)
            } else {
                closeSection(section)
            }
        }

        override fun bind(customVersionList: List<CustomVersion>, item: Any) {
            section = item as CustomVersionSection
            titleView = itemView.findViewById(R.id.search_list_section_header_title)
            imageView = itemView.findViewById(R.id.search_list_section_header_disclose)
            titleView.text = section.title
            if (section.closed) {
                imageView.setImageResource(R.drawable.disclose_2x)
            } else {
                imageView.setImageResource(R.drawable.unclose_2x)
            }
        }

        init {
            type = 1 // SECTION
        }
    }

    /**
     * Row for a custom version, also used for the dummy row. It is internal so
     * CustomVersionClickAction can read customVersion.
     */
    internal inner class CustomVersionItemHolder
        (view: View) : CustomVersionListHolder(view) {
        lateinit var customVersion: CustomVersion
        private lateinit var customVersionList: MutableList<CustomVersion>

        private lateinit var customVersionTitleView: TextView
        val deleteView: ImageView = itemView.findViewById(R.id.trash_can)

        // Plays the tapped version with every version of its section as the queue, once
        // Billing.streamSong calls back. A missing song or a negative id does nothing.
        override fun onClick(v: View) {
            val song = Database.songFromCustomVersion(customVersion)
            if ((song != null) && (song.id >= 0)) {
                val playlistObjectList = playlistObjectListFromCustomVersionList(customVersionList)
                Billing.streamSong(mainActivity, song) {
                    performOnMainThread {
                        mainActivity.showPlayer(song, customVersion, playlistObjectList)
                    }
                }
            }
        }

        override fun bind(customVersionList: List<CustomVersion>, item: Any) {
            customVersion = item as CustomVersion
            // Keeps its own copy of the section list. deleteCustomVersion removes entries from
            // this copy and from customVersionSections, and only the latter drives the rows.
            this.customVersionList = customVersionList.toMutableList()
            customVersionTitleView = itemView.findViewById(R.id.playlist_custom_version_title)
            customVersionTitleView.text = customVersion.title
            // The trash icon shows only in edit mode. Removals stay in memory until
            // updateCustomVersions deletes them from storage.
            deleteView.visibility = if (inEditMode) View.VISIBLE else View.GONE
            deleteView.isSoundEffectsEnabled = false
            deleteView.setOnClickListener {
                val position = adapterPosition
                deleteCustomVersion(this.customVersionList, customVersion)
                customVersionListAdapter?.notifyItemRemoved(position)
            }
        }

        init {
            type = 2
        }
    }

    private inner class CustomVersionListAdapter : RecyclerView.Adapter<CustomVersionListHolder>() {
        /**
         * Subtracts only the dummy row, so headers count too. Two sections holding three versions,
         * both open, give 2 + 3 + 1 - 1 = 5, and any section at all makes the count nonzero.
         */
        fun getCustomVersionCount(): Int {
            return itemCount - 1
        }
        override fun getItemViewType(position: Int): Int {
            val ressectexer = getSectionCustomVersionPair(position)
            if (ressectexer.first == -1) {
                return 3 // dummy last item
            }
            if (ressectexer.second == -1) {
                return 0 // section header
            }
            val section = customVersionSections[ressectexer.first]
            if (ressectexer.second == section.customVersions.size - 1) {
                return 2 // last item in section
            }
            return 1 // item
        }

        /**
         * Types 1 and 2 share one layout. Type 3 uses the dummy layout but still gets an item
         * holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomVersionListHolder {
            val view = when (viewType) {
                0 -> layoutInflater.inflate(R.layout.search_list_header, parent, false) // SECTION
                3 -> layoutInflater.inflate(
                    R.layout.playlist_custom_version_dummy_last_item,
                    parent,
                    false
                ) // dummy last item
                else -> layoutInflater.inflate(R.layout.playlist_custom_version_item, parent, false)
            }
            return if (viewType == 0) {
                Log.d("onCreateViewHolder", "view=$view")
                CustomVersionSectionHolder(view)
            } else CustomVersionItemHolder(view)
        }

        /**
         * Version rows receive their section's list; headers and the dummy row receive an empty
         * list.
         */
        override fun onBindViewHolder(holder: CustomVersionListHolder, position: Int) {
            val (first, second) = getSectionCustomVersionPair(position)
            val item = getCustomVersionItemFromSections(position)
            var customVersionList = listOf<CustomVersion>()
            if (first == -1) {
                // Error
            } else if (second == -1) {
            } else {
                customVersionList = customVersionSections[first].customVersions
            }
            holder.bind(
                customVersionList,
                item
            )
        }

        override fun getItemCount(): Int {
            var listCount = customVersionSections.size // Section Headers
            for (section in customVersionSections) {
                if (!section.closed) listCount += section.customVersions.size
            }
            listCount++ // Extra Line At The End
            return listCount
        }

        fun loadCustomVersions() {
            customVersionSections = Database.findAllCustomVersions()
        }

        /**
         * Compares storage with the edited sections by uuid, and deletes each stored version that
         * is no longer in customVersionSections. Deletions are collected first and run after the
         * scan. Example: stored u1, u2 and u3, with u2 removed in the editor, deletes only u2.
         */
        fun updateCustomVersions() {
            // Get New List Of Custom Versions
            val updatedCustomVersionSections = Database.findAllCustomVersions()
            val toDelete = mutableListOf<CustomVersion>()
            for (updatedSection in updatedCustomVersionSections) {
                for (customVersion in updatedSection.customVersions) {
                    if (!customVersionExistsInSections(
                            customVersionSections,
                            customVersion
                        )
                    ) {
                        toDelete.add(customVersion)
                    }
                }
            }
            for (customVersion in toDelete) {
                Database.deleteCustomVersion(customVersion)
            }
        }

    }



}
