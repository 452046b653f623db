/*
 * Runs the song search screen. A text box, a solo/choral toggle and a sort choice feed
 * Database.searchForSongs on an AsyncTask, whose result replaces songSections and refreshes a
 * sectioned RecyclerView. The adapter flattens songSections into rows: each section gives a header
 * row, then its songs when the section is open, then one trailing dummy row closes the list.
 * getSectionSongPair maps a row position back to a section and song index, and getItemViewType
 * picks a layout from that pair. An add-to-playlist mode shows checkboxes, collects song ids and
 * hands them to a playlist picker. onCreateView must run first because it assigns the lateinit
 * views, and onViewLaidOut records the widths that the focus handling depends on.
 */
package com.lorrevio.lorrevio.feature.search

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.database.LibraryType
import com.lorrevio.lorrevio.database.PlaylistDb
import com.lorrevio.lorrevio.database.SearchSortType
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.player.SelectPlaylistViewController
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.Interface
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.utils.Song
import com.lorrevio.lorrevio.utils.SongSection
import com.lorrevio.lorrevio.utils.playlistObjectFromSong
import com.lorrevio.lorrevio.utils.playlistObjectListFromSongList
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButtonToggleGroup
import timber.log.Timber

/**
 * Acts as the search box's focus listener; its own View.OnClickListener onClick does nothing.
 */
class SearchViewController constructor(context: Context) : RelativeLayoutViewController(context), View.OnClickListener,
    View.OnFocusChangeListener {

    private lateinit var layoutInflater: LayoutInflater
    private lateinit var librarySegmentControl: MaterialButtonToggleGroup
    private lateinit var soloLibraryButton: Button
    private lateinit var choralLibraryButton: Button
    private lateinit var searchListView: RecyclerView
    /**
     * Measured in onViewLaidOut and restored whenever the cancel button hides; 0 until that
     * measurement happens.
     */
    private var searchBoxFullWidth: Int = 0
    private lateinit var searchBox: EditText
    /**
     * Subtracted from searchBoxFullWidth while the search box has focus, making room for the
     * cancel button.
     */
    private var cancelSearchButtonWidth: Int = 0
    private lateinit var cancelSearchButton: Button
    private lateinit var sortByButton: Button
    /**
     * Current results, read by reference by the adapter, so every replacement is followed by
     * notifyDataSetChanged.
     */
    private lateinit var songSections: List<SongSection>
    /**
     * Nullable, and every use goes through ?. so mode changes before onCreateView skip the refresh
     * instead of failing.
     */
    private var adapter: SongListAdapter? = null
    private lateinit var searchTipsButton: Button
    private lateinit var closeSearchTipsButton: Button
    private lateinit var searchTips: ScrollView
    private lateinit var searchTipsHeader: RelativeLayout
    private lateinit var cancelAddToPlaylistModeButton: Button
    private lateinit var playlistButton: Button
    private lateinit var doAddToPlaylistButton: Button
    private lateinit var gotoPlaylists: TextView
    private lateinit var exerciseHintLayout: LinearLayout
    private val mainActivity: MainActivity

    fun getMainActivity(): MainActivity {
        return this.mainActivity
    }

    private val clearIcon: Int
    private val searchIcon: Int
    /**
     * The GreaterWork start value is overwritten in onCreateView by the stored sort setting.
     */
    private var sortType = SearchSortType.GreaterWork
    /**
     * When true, the next onFocusChange skips the resize and clear-icon update, then resets it to
     * false.
     */
    private var clearClicked: Boolean = false
    /**
     * Filled by restoreSavedState and consumed, then reset to null, by didBecomeFrontmost.
     */
    private var savedSearchTerm: String? = null
    /**
     * Paired with savedSearchTerm; it is only applied when a term was saved, then reset to Title.
     */
    private var savedSortOrder = SearchSortType.Title
    /**
     * Cleared after the first didBecomeFrontmost so the focus drop happens only once.
     */
    private var firstShow = true
    private var inAddToPlaylistMode = false
    /**
     * Song ids ticked in add-to-playlist mode, in click order; toggling in
     * handleAddToPlaylistClick keeps each id at most once, and entering or leaving the mode swaps
     * in a fresh empty list.
     */
    private var selectedSongsForPlaylist: MutableList<Int> = emptyList<Int>().toMutableList()
    /**
     * Written by FindSongsTask from the toggle group on each search.
     */
    private var selectedLibrary = LibraryType.SoloLibrary

    init {
        // The cast throws ClassCastException if the controller is built with any context other
        // than a MainActivity.
        this.mainActivity = context as MainActivity
        this.clearIcon = R.drawable.clear_icon_2x
        this.searchIcon = R.drawable.search_icon_2x
    }

    override fun onCreateView(inflater: LayoutInflater) {
        this.layoutInflater = inflater
        // Inflated without a parent; the view is attached later through setView at the end of this
        // method.
        val view = inflater.inflate(R.layout.search_view, null)
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.topBarBackground))
        this.librarySegmentControl = view.findViewById(R.id.library_segment_control)
        this.soloLibraryButton = view.findViewById(R.id.solo_button)
        this.choralLibraryButton = view.findViewById(R.id.choral_button)
        this.searchListView = view.findViewById(R.id.searchlist) as RecyclerView
        this.searchListView.setLayoutManager(LinearLayoutManager(getContext()))
        this.searchListView.setBackgroundColor(-1)
        // The persisted sort is loaded before showSortHeader and the first search so both use it.
        val sort = Settings.getSortSetting(this.mainActivity)
        this.sortType = sort
        this.searchBox = view.findViewById(R.id.searchbox) as EditText
        this.searchBox.setOnFocusChangeListener(this)
        // Each edit updates the clear icon and starts a new search, so typing three characters
        // starts three searches, each replacing songSections when it finishes.
        this.searchBox.addTextChangedListener(object :

            TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                this@SearchViewController.setClearButton()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

            override fun afterTextChanged(editable: Editable) {
                this@SearchViewController.findSongs()
            }
        })
        // The toggle group reports both the newly checked and the unchecked button; only the
        // checked event searches, so a library switch searches once.
        this.librarySegmentControl.addOnButtonCheckedListener { materialButtonToggleGroup, i, b -> if(b) findSongs() }
        // A touch on the right-hand compound drawable clears the search box
        this.searchBox.setOnTouchListener(OnTouchListener { view, motionEvent ->
            if (motionEvent.rawX < this@SearchViewController.searchBox.getRight() - this@SearchViewController.searchBox.compoundPaddingRight) {
                // Touches left of the right compound padding fall through so normal cursor
                // placement and selection still work.
                return@OnTouchListener false
            }
            // Only action code 0 in the drawable area clears the text; every other event there is
            // still consumed by returning true, so the box doesn't react to it.
            if (motionEvent.action == 0 && motionEvent.rawX >= this@SearchViewController.searchBox.right - this@SearchViewController.searchBox.compoundPaddingRight) {
                this@SearchViewController.searchBox.setText("")
            }
            true
        })
        // Only action code 6 calls handleDone; returning false leaves the editor's default
        // handling in place.
        this.searchBox.setOnEditorActionListener(OnEditorActionListener { textView, i, keyEvent ->
            if (i == 6) {
                this@SearchViewController.handleDone()
            }
            false
        })
        this.cancelSearchButton = view.findViewById(R.id.cancel_search_button)
        this.sortByButton = view.findViewById(R.id.sortby_button)
        this.sortByButton.setSoundEffectsEnabled(false)
        this.sortByButton.setOnClickListener(View.OnClickListener { this@SearchViewController.sortByClicked() })
        // Must follow the assignment of sortByButton and sortType, since it writes the label from
        // sortType and may reset it.
        this.showSortHeader()
        // The first search runs on the UI thread with an empty term, so the list has content
        // before any background search completes.
        val libraryType = if (librarySegmentControl.getCheckedButtonId() == R.id.solo_button) LibraryType.SoloLibrary else LibraryType.ChoralLibrary
        this.songSections = Database.searchForSongs("", this.sortType, libraryType)
        // The adapter reads songSections live, so it must be created after songSections is first
        // assigned.
        this.adapter = SongListAdapter()
        this.searchListView.setAdapter(this.adapter)
        this.searchTipsButton = view.findViewById(R.id.search_tips_button)
        this.searchTipsButton.setSoundEffectsEnabled(false)
        this.searchTipsButton.setOnClickListener(View.OnClickListener {
            this@SearchViewController.dismissSoftKeyboard()
            this@SearchViewController.showSearchTips()
        })
        this.closeSearchTipsButton = view.findViewById(R.id.close_search_tips_button)
        this.closeSearchTipsButton.setSoundEffectsEnabled(false)
        this.closeSearchTipsButton.setOnClickListener(View.OnClickListener { this@SearchViewController.dismissSearchTips() })
        this.searchTips = view.findViewById(R.id.search_tips)
        this.searchTipsHeader = view.findViewById(R.id.tips_header)
        this.cancelAddToPlaylistModeButton = view.findViewById(R.id.cancel_add_to_playlist)
        // Add-to-playlist controls start hidden while the playlist entry button shows;
        // enterAddToPlaylistMode swaps them.
        this.cancelAddToPlaylistModeButton.visibility = View.GONE
        this.cancelAddToPlaylistModeButton.setSoundEffectsEnabled(false)
        this.cancelAddToPlaylistModeButton.setOnClickListener(View.OnClickListener {
            this@SearchViewController.dismissSoftKeyboard()
            this@SearchViewController.cancelAddToPlaylistMode()
        })
        this.playlistButton = view.findViewById(R.id.add_playlist_button)
        this.playlistButton.visibility = View.VISIBLE
        this.playlistButton.setSoundEffectsEnabled(false)
        this.playlistButton.setOnClickListener(View.OnClickListener {
            this@SearchViewController.dismissSoftKeyboard()
            this@SearchViewController.enterAddToPlaylistMode()
        })
        this.doAddToPlaylistButton = view.findViewById(R.id.do_add_playlist_button)
        this.doAddToPlaylistButton.visibility = View.GONE
        this.doAddToPlaylistButton.setSoundEffectsEnabled(false)
        this.doAddToPlaylistButton.setOnClickListener(View.OnClickListener {
            this@SearchViewController.dismissSoftKeyboard()
            this@SearchViewController.doAddToPlaylist()
        })
        this.exerciseHintLayout = view.findViewById(R.id.vocal_exercise_hint)
        // Hidden until a search finds nothing for a term that searchTermIsVocalExerciseTerm
        // accepts.
        this.exerciseHintLayout.visibility = View.GONE
        this.gotoPlaylists = view.findViewById(R.id.vocal_exercise_hint_goto_playlists)
        this.gotoPlaylists.setSoundEffectsEnabled(false)
        this.gotoPlaylists.setOnClickListener(View.OnClickListener {
            this@SearchViewController.dismissSoftKeyboard()
            this@SearchViewController.mainActivity.showPlaylists(0)
        })
        setView(view)
    }

    /**
     * Pairs isEnabled with alpha 0.5 so the dimmed look always matches the disabled state;
     * enableButton reverses both.
     */
    fun disableButton(button: Button) {
        button.isEnabled = false
        button.alpha = 0.5f
    }

    fun enableButton(button: Button) {
        button.isEnabled = true
        button.alpha = 1.0f
    }

    /**
     * Used while choosing songs for a playlist, so the library, and with it the rows being ticked,
     * can't change mid-selection.
     */
    fun disableLibrarySegmentControl() {
        soloLibraryButton.isEnabled = false
        choralLibraryButton.isEnabled = false
    }

    fun enableLibrarySegmentControl() {
        soloLibraryButton.isEnabled = true
        choralLibraryButton.isEnabled = true
    }

    private fun showAddToPlaylist() {
        // The callback gets the chosen playlist index i; each selected id is looked up again and
        // ids with no matching song are skipped, then the playlists view is told to refresh and
        // the mode is left.
        val selectPlayListVC = SelectPlaylistViewController(this.context, "") { i, playlistNameSelected ->
            for (songID in this.selectedSongsForPlaylist) {
                val song = Database.findSongByID(songID)
                if (song != null) {
                    val playlistObject = playlistObjectFromSong(song)
                    PlaylistDb.addObjectToPlaylist(playlistObject, i)
                }
            }
            mainActivity.playlistsViewController.playlistsChanged()
            this.cancelAddToPlaylistMode()
        }
        // The dialog's view is built before it is shown.
        selectPlayListVC.createView(this.mainActivity.layoutInflater)
        this.mainActivity.showDialog(selectPlayListVC)
    }

    /**
     * Swaps the toolbar to cancel and add buttons, starts add disabled until something is ticked,
     * and refreshes rows so SongHolder.bind shows checkboxes.
     */
    fun enterAddToPlaylistMode() {
        inAddToPlaylistMode = true
        cancelAddToPlaylistModeButton.visibility = View.VISIBLE
        doAddToPlaylistButton.visibility = View.VISIBLE
        playlistButton.visibility = View.GONE
        searchTipsButton.visibility = View.GONE
        sortByButton.visibility = View.GONE
        disableButton(doAddToPlaylistButton)
        disableLibrarySegmentControl()
        selectedSongsForPlaylist = emptyList<Int>().toMutableList()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Mirrors enterAddToPlaylistMode and drops any selection, so cancelling and a finished add
     * both leave nothing ticked.
     */
    fun cancelAddToPlaylistMode() {
        inAddToPlaylistMode = false
        cancelAddToPlaylistModeButton.visibility = View.GONE
        doAddToPlaylistButton.visibility = View.GONE
        playlistButton.visibility = View.VISIBLE
        searchTipsButton.visibility = View.VISIBLE
        sortByButton.visibility = View.VISIBLE
        enableLibrarySegmentControl()
        selectedSongsForPlaylist = emptyList<Int>().toMutableList()
        adapter?.notifyDataSetChanged()
    }

    fun doAddToPlaylist() {
        showAddToPlaylist()
    }

    /**
     * Enables the add button only if at least one selected id appears in the current songSections;
     * for example, ticking song 12 and then searching so 12 drops out leaves the button disabled
     * at the next toggle, though 12 stays in the list.
     */
    fun setAddToPlaylistButton() {
        var found = false
        for (section in songSections) {
            if (!found) {
                for (song in section.songs) {
                    if (selectedSongsForPlaylist.contains(song.id)) {
                        found = true
                        break
                    }
                }
            }
        }
        if (found) {
            enableButton(doAddToPlaylistButton)
        } else {
            disableButton(doAddToPlaylistButton)
        }
    }

    /**
     * A database change simply reruns the current search.
     */
    fun onDatabaseUpdated() {
        findSongs()
    }

    /**
     * Switches to the New sort, persisting it and searching again.
     */
    fun gotoNew() {
        sortListBy(SearchSortType.New)
    }

    /**
     * Any sort type other than these four falls back to GreaterWork, changing sortType in memory
     * without persisting it.
     */
    private fun showSortHeader() {
        when (sortType) {
            SearchSortType.GreaterWork -> sortByButton.text = getContext().getString(R.string.sort_work)
            SearchSortType.Composer -> sortByButton.text = getContext().getString(R.string.sort_composer)
            SearchSortType.Title -> sortByButton.text = getContext().getString(R.string.sort_title)
            SearchSortType.New -> sortByButton.text = getContext().getString(R.string.sort_new)
            else -> {
                sortType = SearchSortType.GreaterWork
                sortByButton.text = getContext().getString(R.string.sort_work)
            }
        }
    }

    /**
     * sortType is set and saved before findSongs, so the background task reads the new order.
     */
    private fun sortListBy(sortOrder: SearchSortType) {
        this.sortType = sortOrder
        Settings.saveSortSetting(this.mainActivity, sortType)
        findSongs()
    }

    /**
     * Builds the sort sheet each time; the option matching the current sort shows its descending
     * label, and choosing any option, even the current one, persists, searches and closes the
     * sheet.
     */
    private fun sortByClicked() {
        val sortByDialog = BottomSheetDialog(this.mainActivity)
        val content = this.mainActivity.layoutInflater.inflate(R.layout.sort_dialog, null)
        val greaterWorkButton = content.findViewById<TextView>(R.id.sort_by_greater_work) as TextView
        if (sortType== SearchSortType.GreaterWork)
            greaterWorkButton.text = getContext().getString(R.string.sort_by_greater_work_descending)
        else
            greaterWorkButton.text = getContext().getString(R.string.sort_by_greater_work)
        greaterWorkButton.setSoundEffectsEnabled(false)
        greaterWorkButton.setOnClickListener(View.OnClickListener {
            sortListBy(SearchSortType.GreaterWork)
            sortByDialog.cancel()
        })
        val composerButton = content.findViewById<TextView>(R.id.sort_by_composer) as TextView
        if (sortType== SearchSortType.Composer)
            composerButton.text = getContext().getString(R.string.sort_by_composer_descending)
        else
            composerButton.text = getContext().getString(R.string.sort_by_composer)
        composerButton.setSoundEffectsEnabled(false)
        composerButton.setOnClickListener(View.OnClickListener {
            sortListBy(SearchSortType.Composer)
            sortByDialog.cancel()
        })
        val titleButton = content.findViewById<TextView>(R.id.sort_by_title) as TextView
        if (sortType== SearchSortType.Title)
            titleButton.text = getContext().getString(R.string.sort_by_title_descending)
        else
            titleButton.text = getContext().getString(R.string.sort_by_title)
        titleButton.setSoundEffectsEnabled(false)
        titleButton.setOnClickListener(View.OnClickListener {
            sortListBy(SearchSortType.Title)
            sortByDialog.cancel()
        })
        val newButton = content.findViewById<TextView>(R.id.sort_by_new) as TextView
        if (sortType== SearchSortType.New)
            newButton.text = getContext().getString(R.string.sort_by_new_desc)
        else
            newButton.text = getContext().getString(R.string.sort_by_new)
        newButton.setSoundEffectsEnabled(false)
        newButton.setOnClickListener(View.OnClickListener {
            sortListBy(SearchSortType.New)
            sortByDialog.cancel()
        })
        val cancelButton = content.findViewById<TextView>(R.id.cancel_sort_by) as TextView
        cancelButton.setSoundEffectsEnabled(false)
        cancelButton.setOnClickListener(View.OnClickListener {
            sortByDialog.cancel()
        })
        sortByDialog.setContentView(content)
        sortByDialog.show()
    }

    /**
     * Returns the box to its unfocused look with only the search icon at full width, drops focus,
     * and searches again.
     */
    fun handleDone() {
        searchBox.setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, 0, 0)
        cancelSearchButton.visibility = View.GONE
        searchBox.layoutParams.width = searchBoxFullWidth
        searchBox.requestLayout()
        searchBox.clearFocus()
        findSongs()
    }

    /**
     * Each call starts its own task; results are applied in onPostExecute in the order the tasks
     * finish. The execute arguments are not read.
     */
    private fun findSongs() {
        val task = FindSongsTask()
        task.execute(0, 0, 0)
    }

    private inner class FindSongsTask() : AsyncTask<Int, Int, Int>() {
        private var foundSongSections: List<SongSection> = emptyList()
        private var searchTerm = ""
        private var selectedLibraryButtonID = 0

        override fun onPreExecute() {
            searchTerm = searchBox.text.toString()
            selectedLibraryButtonID = librarySegmentControl.checkedButtonId
        }

        /**
         * Uses the term and checked library button read in onPreExecute, and sortType, stores the
         * library in selectedLibrary and keeps the result for onPostExecute; the returned 1 is
         * ignored.
         */
        override fun doInBackground(vararg params: Int?): Int? {
            this@SearchViewController.selectedLibrary = if (selectedLibraryButtonID == R.id.solo_button) LibraryType.SoloLibrary else LibraryType.ChoralLibrary
            foundSongSections = Database.searchForSongs(searchTerm, sortType, selectedLibrary)
            return 1
        }

        /**
         * Runs on the UI thread: swaps in the results, refreshes, scrolls to the top and refreshes
         * the sort label. With songs found the playlist button is enabled; with none it is
         * disabled and the exercise hint shows only for exercise terms.
         */
        override fun onPostExecute(result: Int?) {
            songSections = foundSongSections
            adapter?.notifyDataSetChanged()
            searchListView.scrollToPosition(0)
            showSortHeader()
            if (getRawItemCount() > 0) {
                this@SearchViewController.enableButton(this@SearchViewController.playlistButton)
                exerciseHintLayout.visibility = View.GONE
            } else {
                this@SearchViewController.disableButton(this@SearchViewController.playlistButton)
                if (this@SearchViewController.searchTermIsVocalExerciseTerm(this@SearchViewController.searchBox.getText().toString())) {
                    exerciseHintLayout.visibility = View.VISIBLE
                } else {
                    exerciseHintLayout.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Counts songs in every section, open or closed, and excludes headers and the dummy row.
     */
    private fun getRawItemCount(): Int {
        var count = 0
        for (section in songSections) {
            count += section.songs.size
        }
        return count
    }

    /**
     * Matching is case-insensitive and by substring, so "exercises" matches EXERCISE; the paired
     * words only need to appear anywhere, so "warm-up" and "up warm" both match.
     */
    private fun searchTermIsVocalExerciseTerm(searchTerm: String): Boolean {
        val searchTerm = searchTerm.uppercase()
        if (searchTerm.contains("CONCONE") ||
            searchTerm.contains("GARCIA") ||
            searchTerm.contains("MARCHESI") ||
            searchTerm.contains("VACCAI") ||
            searchTerm.contains("PANOFKA") ||
            searchTerm.contains("SCALES") ||
            searchTerm.contains("ARPEGGIOS") ||
            (searchTerm.contains("WARM") && searchTerm.contains("UP")) ||
            searchTerm.contains("INTERVALS") ||
            searchTerm.contains("LESSONS") ||
            (searchTerm.contains("SIGHT") && searchTerm.contains("SINGING")) ||
            searchTerm.contains("EXERCISE")
        ) {
            return true
        } else {
            return false
        }
    }

    /**
     * Base holder making the whole row clickable; its empty onClick and bind are what
     * SongInvisibleSectionHolder uses.
     */
    private open inner class SongListHolder internal constructor(view: View) : ViewHolder(view), View.OnClickListener {

        init {
            view.setSoundEffectsEnabled(false)
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {

        }

        open fun bind(songList: List<Song>, item: Any) {

        }
    }

    private inner class SongHolder internal constructor(view: View) : SongListHolder(view) {

        private lateinit var greaterWorkView: TextView
        private lateinit var titleView: TextView
        private lateinit var composerView: TextView
        private lateinit var songTypeView: TextView
        private lateinit var song: Song
        private lateinit var songList: List<Song>
        private lateinit var selectedCheckBox: CheckBox

        /**
         * Toggles the id in the shared selection, syncs the checkbox, then rechecks whether the
         * add button should be enabled.
         */
        private fun handleAddToPlaylistClick() {
            if (selectedSongsForPlaylist.contains(song.id)) {
                selectedSongsForPlaylist.remove(song.id)
                selectedCheckBox.isChecked = false
            } else {
                selectedSongsForPlaylist.add(song.id)
                selectedCheckBox.isChecked = true
            }
            setAddToPlaylistButton()
        }

        /**
         * In add mode a tap toggles selection; otherwise only ids >= 0 play, which leaves the
         * dummy row with id -1 inert. The player receives the tapped song's whole section as its
         * list.
         */
        override fun onClick(v: View) {
            Timber.tag("SearchDebug").d("Click ${song.id}")
            if (inAddToPlaylistMode) {
                handleAddToPlaylistClick()
            } else {
                if (song.id >= 0) {
                    this@SearchViewController.dismissSoftKeyboard()
                    Billing.streamSong(getMainActivity(), song) {
                        val playlistObjectList = playlistObjectListFromSongList(songList)
                        getMainActivity().showPlayer(song, null, null, playlistObjectList)
                    }
                }
            }
        }

        override fun bind(songList: List<Song>, item: Any) {
            // Items that are not a Song bind as a default Song.
            song = item as? Song ?: Song()
            this.songList = songList
            this.selectedCheckBox = itemView.findViewById(R.id.checkbox_select_list_item)
            selectedCheckBox.setSoundEffectsEnabled(false)
            // Set on every bind, replacing the previous listener when the row is reused.
            selectedCheckBox.setOnClickListener(View.OnClickListener {
                handleAddToPlaylistClick()
            })
            if (this@SearchViewController.inAddToPlaylistMode) {
                selectedCheckBox.visibility = View.VISIBLE
            } else {
                selectedCheckBox.visibility = View.GONE
            }
            // Recomputed from the selection on every bind so a reused row never keeps a stale
            // tick.
            selectedCheckBox.isChecked = selectedSongsForPlaylist.contains(song.id)
            // Uses the same non-empty greaterWork test as getItemViewType, so the greater-work
            // view is looked up only in layouts chosen for it.
            if (song.greaterWork != "") {
                greaterWorkView = itemView.findViewById(R.id.search_list_item_greater_work) as TextView
                titleView = itemView.findViewById(R.id.search_list_item_title) as TextView
                composerView = itemView.findViewById(R.id.search_list_item_composer) as TextView
                songTypeView = itemView.findViewById(R.id.search_list_item_song_type) as TextView
                greaterWorkView.text = song.greaterWork
                titleView.text = song.title
                composerView.text = Interface.composerDisplayString(song.composer)
                songTypeView.text = ""
            } else {
                titleView = itemView.findViewById(R.id.search_list_item_title) as TextView
                composerView = itemView.findViewById(R.id.search_list_item_composer) as TextView
                songTypeView = itemView.findViewById(R.id.search_list_item_song_type) as TextView
                titleView.text = song.title
                composerView.text = Interface.composerDisplayString(song.composer)
                songTypeView.text = ""
            }
            // The song type line is always hidden, whichever branch ran.
            songTypeView.visibility = View.GONE
            // findViewById returns null when the inflated layout has no badge, so the check lets
            // all row layouts share this bind.
            val newBadge = itemView.findViewById<View>(R.id.new_badge)
            if (newBadge != null) {
                if (Database.songIsNew(song))
                    newBadge.visibility = View.VISIBLE
                else
                    newBadge.visibility = View.GONE
            }
        }

    }

    private inner class SongListAdapter internal constructor() : Adapter<SongListHolder>() {

        /**
         * Maps the position through getSectionSongPair: past-the-end is 5, a header is 6 in Title
         * or New sort and 0 otherwise, a song with a greater work is 2 if last in its section and
         * 1 otherwise, and one without is 4 if last and 3 otherwise.
         */
        override fun getItemViewType(position: Int): Int {
            val sectionSongPair = this@SearchViewController.getSectionSongPair(position)
            if (sectionSongPair.first == -1) {
                return 5
            }
            if (sectionSongPair.second == -1) {
                if (sortType == SearchSortType.Title || sortType == SearchSortType.New) {
                    return 6
                }
                return 0
            }
            val section = this@SearchViewController.songSections.get(sectionSongPair.first)
            val song = section.songs[sectionSongPair.second]
            val last = (sectionSongPair.second == (section.songs.size - 1))
            if (song.greaterWork != "") {
                if (last) {
                    return 2
                } else {
                    return 1
                }
            } else {
                if (last) {
                    return 4
                } else {
                    return 3
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongListHolder {
            val view: View
            val holder: SongListHolder
            // Each view type gets its own layout; type 5 uses SongHolder so the dummy row binds
            // the id -1 Song from getItemFromSections.
            when (viewType) {
                0 -> {
                    view = layoutInflater.inflate(R.layout.search_list_header, parent, false)
                    holder = SongSectionHolder(view)
                }
                1 -> {
                    view = layoutInflater.inflate(R.layout.search_list_item, parent, false)
                    holder = SongHolder(view)
                }
                2 -> {
                    view = layoutInflater.inflate(R.layout.search_list_last_item, parent, false)
                    holder = SongHolder(view)
                }
                3 -> {
                    view = layoutInflater.inflate(R.layout.search_list_item_no_gw, parent, false)
                    holder = SongHolder(view)
                }
                4 -> {
                    view = layoutInflater.inflate(R.layout.search_list_item_no_gw_last_item, parent, false)
                    holder = SongHolder(view)
                }
                5 -> {
                    view = layoutInflater.inflate(R.layout.search_list_dummy_last_item, parent, false)
                    holder = SongHolder(view)
                }
                6 -> {
                    view = layoutInflater.inflate(R.layout.search_list_invisible_header, parent, false)
                    holder = SongInvisibleSectionHolder(view)
                }
                else -> {
                    view = layoutInflater.inflate(R.layout.search_list_item, parent, false)
                    holder = SongHolder(view)
                }
            }
            return holder
        }

        // Each section contributes its header, plus its songs when open; one trailing dummy row follows
        override fun getItemCount(): Int {
            // For example, an open section with 3 songs plus a closed section with 5 gives 1+3,
            // then 1, then 1 dummy row, for 6 rows.
            var itemCount = 0
            for (section in this@SearchViewController.songSections) {
                itemCount++
                if (!section.closed) {
                    itemCount += section.songs.size
                }
            }
            itemCount++
            return itemCount
        }

        /**
         * Only song rows receive their section's song list, which SongHolder passes on as the play
         * list; headers and the dummy row get an empty list.
         */
        override fun onBindViewHolder(holder: SongListHolder, position: Int) {
            val item = this@SearchViewController.getItemFromSections(position)
            var songList = emptyList<Song>()
            val sectionSongPair = this@SearchViewController.getSectionSongPair(position)
            if (sectionSongPair.first == -1) {
                songList = emptyList()
            } else if (sectionSongPair.second == -1) {
                songList = emptyList()
            } else {
                songList = songSections[sectionSongPair.first].songs
            }
            holder.bind(songList, item)
        }
    }

    /**
     * Used for headers in Title and New sorts; it binds nothing and its taps do nothing, so those
     * sections can't be closed.
     */
    private inner class SongInvisibleSectionHolder constructor(view: View) : SongListHolder(view)

    /**
     * Tapping a header flips its section between open and closed.
     */
    private inner class SongSectionHolder internal constructor(view: View) : SongListHolder(view) {

        private lateinit var titleView: TextView
        private lateinit var imageView: ImageView
        private lateinit var section: SongSection

        override fun onClick(v: View) {
            if (section.closed) {
                this@SearchViewController.openSection(section, imageView)
            } else {
                this@SearchViewController.closeSection(section, imageView)
            }
        }

        override fun bind(songList: List<Song>, item: Any) {
            // An item that is not a SongSection binds as a section titled "???".
            section = item as? SongSection ?: SongSection("???")
            titleView = itemView.findViewById<View>(R.id.search_list_section_header_title) as TextView
            imageView = itemView.findViewById<View>(R.id.search_list_section_header_disclose) as ImageView
            titleView.text = section.title
            if (section.closed) {
                imageView.setImageResource(R.drawable.disclose_2x)
            } else {
                imageView.setImageResource(R.drawable.unclose_2x)
            }
        }
    }

    /**
     * Counts each earlier section as one header plus all its songs, whether closed or not, and
     * returns 0 when the section isn't found.
     */
    fun getSectionPosition(songSection: SongSection): Int {
        var seen = 0
        for (section in this.songSections) {
            if (songSection == section) {
                return seen
            }
            seen += 1 + section.songs.size
        }
        return 0
    }

    // Maps an adapter position to (section index, song index); song index -1 means the section header
    fun getSectionSongPair(position: Int): Pair<Int, Int> {
        // For sections A open with 2 songs and B open with 3: position 0 gives (0,-1), 2 gives
        // (0,1), 3 gives (1,-1), 6 gives (1,2) and 7 gives (-1,-1). A closed section contributes
        // only its header position.
        var seen = 0
        var sectionIndex = 0
        for (section in this.songSections) {
            if (position == seen) {
                return Pair(sectionIndex, -1)
            }
            seen++
            if (!section.closed) {
                val candidate = seen + section.songs.size
                if (candidate > position) {
                    return Pair(sectionIndex, position - seen)
                }
                seen = candidate
            }
            sectionIndex++
        }
        // Positions past the last section, which is the trailing dummy row, map to (-1,-1).
        return Pair(-1, -1)
    }

    /**
     * Returns a Song with id -1 for the dummy row, the SongSection for a header, and the Song
     * itself otherwise.
     */
    fun getItemFromSections(position: Int): Any {
        val sectionSongPair = getSectionSongPair(position)
        if (sectionSongPair.first == -1) {
            val nullSong = Song()
            nullSong.id = -1
            return nullSong
        }
        if (sectionSongPair.second == -1) {
            return songSections.get(sectionSongPair.first)
        }
        val song = songSections.get(sectionSongPair.first).songs.get(sectionSongPair.second)
        return song
    }

    override fun onClick(v: View) {
    }


    /**
     * Widths are read while the cancel button is still visible, then it is hidden; its click
     * collapses the box back to full width and hides the keyboard.
     */
    override fun onViewLaidOut() {
        this.cancelSearchButtonWidth = this.cancelSearchButton.width
        this.searchBoxFullWidth = this.searchBox.width
        this.cancelSearchButton.visibility = View.GONE
        this.cancelSearchButton.setOnClickListener(View.OnClickListener { _ ->
            this@SearchViewController.searchBox.clearFocus()
            this@SearchViewController.searchBox.layoutParams.width = this@SearchViewController.searchBoxFullWidth
            this@SearchViewController.searchBox.requestLayout()
            this@SearchViewController.cancelSearchButton.visibility = View.GONE
            this@SearchViewController.dismissSoftKeyboard()
        })
    }

    /**
     * Stores the sort as its int value, which restoreSavedState turns back through
     * Database.searchSortTypeFromInt.
     */
    override fun saveState(savedInstanceState: Bundle) {
        savedInstanceState.putString("SavedStateSearchTerm", searchBox.text.toString())
        savedInstanceState.putInt("SavedStateSortOrder", sortType.value)
    }

    /**
     * Only records values; the UI is updated later in didBecomeFrontmost. A missing sort key reads
     * as getInt's default 0.
     */
    override fun restoreSavedState(savedInstanceState: Bundle) {
        savedSearchTerm = savedInstanceState.getString("SavedStateSearchTerm")
        val sortOrderVal = savedInstanceState.getInt("SavedStateSortOrder")
        savedSortOrder = Database.searchSortTypeFromInt(sortOrderVal)
    }

    /**
     * setText triggers the text watcher's search, and sortListBy then persists the restored order
     * and searches again with it.
     */
    override fun didBecomeFrontmost() {
        if (savedSearchTerm != null) {
            // Restore the saved state
            searchBox.setText(savedSearchTerm)
            sortListBy(savedSortOrder)
        }
        savedSearchTerm = null
        savedSortOrder = SearchSortType.Title
        if (firstShow) {
            // Don't come up with the soft keyboard, user has to click on the search box.
            searchBox.clearFocus()
            firstShow = false
        }
    }

    /**
     * The clear icon sits at the right only when there is text, matching the area the touch
     * listener treats as a clear tap.
     */
    fun setClearButton() {
        if (searchBox.length() > 0) {
            searchBox.setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, clearIcon, 0)
        } else {
            searchBox.setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, 0, 0)
        }
    }

    fun clearClearButton() {
        searchBox.setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, 0, 0)
    }

    /**
     * With focus, the box shrinks by the cancel button's width, so a full width of 900 and a
     * cancel width of 150 give 750; losing focus restores the full width.
     */
    override fun onFocusChange (view: View, hasFocus: Boolean) {
        if (!clearClicked) {
            if (hasFocus) {
                this.cancelSearchButton.visibility = View.VISIBLE
                this.searchBox.layoutParams.width = this.searchBoxFullWidth - this.cancelSearchButtonWidth
                searchBox.requestLayout()
            } else {
                this.cancelSearchButton.visibility = View.GONE
                this.searchBox.layoutParams.width = this.searchBoxFullWidth
                searchBox.requestLayout()
            }
            setClearButton()
        }
        clearClicked = false
    }

    /**
     * Uses a full refresh because closing changes the row count by the section's song count and
     * shifts every later position.
     */
    fun closeSection(section: SongSection, imageView: ImageView) {
        val sectionNumber = this.getSectionPosition(section)
        section.closed = true
        this.adapter?. notifyDataSetChanged()
    }

    fun openSection(section: SongSection, imageView: ImageView) {
        val sectionNumber = this.getSectionPosition(section)
        section.closed = false
        this.adapter?. notifyDataSetChanged()
    }


    /**
     * The search box is disabled while the tips are up and re-enabled by dismissSearchTips.
     */
    private fun showSearchTips() {
        this.searchBox.setEnabled(false)
        this.searchTips.visibility = View.VISIBLE
        this.searchTipsHeader.visibility = View.VISIBLE
    }

    private fun dismissSearchTips() {
        this.searchBox.setEnabled(true)
        this.searchTips.visibility = View.GONE
        this.searchTipsHeader.visibility = View.GONE
    }

    /**
     * Hides the keyboard through the search box's window token and does nothing if the input
     * service is unavailable.
     */
    private fun dismissSoftKeyboard() {
        val imm = this.mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.searchBox.getWindowToken(), 0)
        }
    }

}
