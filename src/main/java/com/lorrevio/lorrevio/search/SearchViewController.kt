/*
 * Runs the song search screen: a search box, a sort chooser and a sectioned RecyclerView of
 * results. Every text change, sort change or Done starts a FindSongsTask, which queries Database
 * in the background and replaces songSections when it finishes. The adapter flattens sections into
 * rows through getSectionSongPair: one header per section, the songs of open sections and a
 * trailing dummy row. Focus changes narrow the search box to make room for a cancel button, using
 * widths measured in onViewLaidOut.
 */
package com.lorrevio.lorrevio.search

import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Billing
import com.lorrevio.lorrevio.utils.Database
import com.lorrevio.lorrevio.utils.SearchSortType
import com.lorrevio.lorrevio.utils.Settings
import com.lorrevio.lorrevio.utils.Song
import com.lorrevio.lorrevio.utils.SongSection
import com.lorrevio.lorrevio.utils.playlistObjectListFromSongList
import com.google.android.material.bottomsheet.BottomSheetDialog

// Keys

const val SavedStateSearchTermKey = "SavedStateSearchTerm"
/**
 * saveState and restoreSavedState use literal keys with the same text as these constants.
 */
const val SavedStateSortOrderKey = "SavedStateSortOrder"

/**
 * Also registered as the search box's focus listener; the OnClickListener part has an empty
 * onClick.
 */
class SearchViewController(context: Context)
    : RelativeLayoutViewController(context), View.OnClickListener, View.OnFocusChangeListener {
    //region Properties
    val mainActivity = context as MainActivity

    /**
     * Drawable ids for the search box: the search icon always sits on the left, and the clear icon
     * appears on the right only while there is text.
     */
    private val clearIcon = R.drawable.clear_icon_2x
    private val searchIcon = R.drawable.search_icon_2x

    private var adapter: SongListAdapter? = null

    private lateinit var layoutInflater: LayoutInflater

    /**
     * Set by the first search in onCreateView and replaced by each finished FindSongsTask; the
     * adapter and position helpers read it for every row.
     */
    private lateinit var songSections: List<SongSection>

    private lateinit var searchListView: RecyclerView
    /**
     * Both widths stay 0 until onViewLaidOut measures them; onFocusChange uses them to resize the
     * box.
     */
    private var searchBoxFullWidth = 0
    private lateinit var searchBox: EditText
    private lateinit var cancelSearchButton: Button
    private var cancelSearchButtonWidth = 0
    private lateinit var sortByButton: Button
    private lateinit var filterButton: Button
    private lateinit var playlistButton: Button
    private lateinit var exerciseHintLayout: LinearLayout
    private lateinit var gotoPlaylists: TextView

    /**
     * onCreateView replaces this with the stored setting. showSortHeader resets it to GreaterWork
     * if it holds any type it has no label for.
     */
    private var sortType = SearchSortType.GreaterWork
    /**
     * While true, the next focus change skips resizing, and the flag is then cleared.
     */
    private var clearClicked = false
    /**
     * A non-null value marks restored state that didBecomeFrontmost has not applied yet.
     */
    private var savedSearchTerm: String? = null
    private var savedSortOrder = SearchSortType.Title
    /**
     * Focus is cleared only on the first didBecomeFrontmost.
     */
    private var firstShow = true

    //endregion

    //region Activity Lifecycle

    override fun onCreateView(inflater: LayoutInflater) {
        layoutInflater = inflater
        val view = inflater.inflate(R.layout.search_view, null)
        view.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.topBarBackground, null))

        searchListView = view.findViewById(R.id.searchlist)
        searchListView.layoutManager = LinearLayoutManager(context)
        searchListView.setBackgroundColor(Color.WHITE)

        // The sort setting must be read before showSortHeader and the initial search below use it.
        sortType = Settings.getSortSetting(mainActivity)
        searchBox = view.findViewById(R.id.searchbox)
        searchBox.onFocusChangeListener = this
        searchBox.addTextChangedListener(object : TextWatcher {
            // Every text change triggers a search, including setText from code such as the clear
            // touch and didBecomeFrontmost.
            override fun afterTextChanged(s: Editable) {
                findSongs()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setClearButton()
            }
        })
        // Touches on the trailing clear icon empty the search box
        searchBox.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // A touch counts as on the clear icon when its x falls within the right compound
                // padding, where that drawable is drawn. Such touches are consumed for every
                // action so the box does not handle them, and only ACTION_DOWN clears the text.
                if (event.rawX >= searchBox.right - searchBox.compoundPaddingRight) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if (event.rawX >= searchBox.right - searchBox.compoundPaddingRight) {
                            searchBox.setText("")
                        }
                    }
                    return true
                }
                return false
            }
        })
        // Returning false lets the keyboard's default Done handling run after handleDone.
        searchBox.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handleDone()
            }
            false
        })

        cancelSearchButton = view.findViewById(R.id.cancel_search_button)

        sortByButton = view.findViewById(R.id.sortby_button)
        sortByButton.isSoundEffectsEnabled = false
        sortByButton.setOnClickListener({ sortByClicked() })
        showSortHeader()

        // The first listing uses an empty term and runs synchronously, before the adapter is
        // attached.
        songSections = Database.searchForSongs("", sortType)
        adapter = SongListAdapter()
        searchListView.adapter = adapter

        filterButton = view.findViewById(R.id.filter_button)
        filterButton.visibility = View.GONE

        playlistButton = view.findViewById(R.id.add_playlist_button)
        playlistButton.visibility = View.GONE

        exerciseHintLayout = view.findViewById(R.id.vocal_exercise_hint)
        exerciseHintLayout.visibility = View.GONE

        gotoPlaylists = view.findViewById(R.id.vocal_exercise_hint_goto_playlists)
        gotoPlaylists.isSoundEffectsEnabled = false
        // Hides the keyboard and then calls showPlaylists with 0.
        gotoPlaylists.setOnClickListener {
            dismissSoftKeyboard()
            mainActivity.showPlaylists(0)
        }

        setView(view)
    }

    /**
     * Re-runs the current term and sort, so the results reflect new database contents.
     */
    fun onDatabaseUpdated() {
        findSongs()
    }

    //endregion

    //region Sorting by Sections

    fun gotoNew() {
        // Switches to the New sort, saves it as the setting and searches again.
        sortListBy(SearchSortType.New)
    }

    /**
     * Labels the sort button for the current type. Any type without a label is replaced by
     * GreaterWork, both in sortType and on the button.
     */
    private fun showSortHeader() {
        when(sortType) {
            SearchSortType.GreaterWork -> sortByButton.text = "${0x21E3.toChar()} Greater Work"
            SearchSortType.Composer -> sortByButton.text = "${0x21E3.toChar()} Composer"
            SearchSortType.Title -> sortByButton.text = "${0x21E3.toChar()} Title"
            SearchSortType.New -> sortByButton.text = "${0x21E3.toChar()} New"
            else -> {
                sortType = SearchSortType.GreaterWork
                sortByButton.text = "${0x21E3.toChar()} Greater Work"
            }
        }
    }

    /**
     * sortType must be set before findSongs, whose task reads it in doInBackground; the choice is
     * also saved so onCreateView restores it next time.
     */
    private fun sortListBy(sortOrder: SearchSortType) {
        sortType = sortOrder
        Settings.saveSortSetting(mainActivity, sortOrder)
        findSongs()
    }

    /**
     * Builds a bottom sheet with one row per sort type, marking the current type with a check
     * prefix. Picking a row sorts, saves and closes the sheet; Cancel only closes it.
     */
    private fun sortByClicked() {
        val dialog = BottomSheetDialog(mainActivity)
        val view = mainActivity.layoutInflater.inflate(R.layout.sort_dialog, null)

        val sortByGw: TextView = view.findViewById(R.id.sort_by_greater_work)
        if (sortType == SearchSortType.GreaterWork) {
            sortByGw.text = "${0x2713.toChar()} Sort By Greater Work"
        }
        else {
            sortByGw.text = "Sort By Greater Work"
        }
        sortByGw.isSoundEffectsEnabled = false
        sortByGw.setOnClickListener({
            sortListBy(SearchSortType.GreaterWork)
            dialog.cancel()
        })

        val sortByComposer: TextView = view.findViewById(R.id.sort_by_composer)
        if (sortType == SearchSortType.Composer) {
            sortByComposer.text = "${0x2713.toChar()} Sort By Composer"
        }
        else {
            sortByComposer.text = "Sort By Composer"
        }
        sortByComposer.isSoundEffectsEnabled = false
        sortByComposer.setOnClickListener({
            sortListBy(SearchSortType.Composer)
            dialog.cancel()
        })

        val sortByTitle: TextView = view.findViewById(R.id.sort_by_title)
        if (sortType == SearchSortType.Title) {
            sortByTitle.text = "${0x2713.toChar()} Sort By Title"
        }
        else {
            sortByTitle.text = "Sort By Title"
        }
        sortByTitle.isSoundEffectsEnabled = false
        sortByTitle.setOnClickListener({
            sortListBy(SearchSortType.Title)
            dialog.cancel()
        })

        val sortByNew: TextView = view.findViewById(R.id.sort_by_new)
        if (sortType == SearchSortType.New) {
            sortByNew.text = "${0x2713.toChar()} Sort By New"
        }
        else {
            sortByNew.text = "Sort By New"
        }
        sortByNew.isSoundEffectsEnabled = false
        sortByNew.setOnClickListener({
            sortListBy(SearchSortType.New)
            dialog.cancel()
        })

        val cancelSortBy: TextView = view.findViewById(R.id.cancel_sort_by)
        cancelSortBy.isSoundEffectsEnabled = false
        cancelSortBy.setOnClickListener({ dialog.cancel() })

        dialog.setContentView(view)
        dialog.show()
    }

    //endregion

    //region Filter Sections

    fun handleDone() {
        // Drops the clear icon, hides the cancel button, restores the full width, clears focus and
        // searches again.
        searchBox.setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, 0, 0)
        cancelSearchButton.visibility = View.GONE
        searchBox.layoutParams.width = searchBoxFullWidth
        searchBox.requestLayout()
        searchBox.clearFocus()
        findSongs()
    }

    /**
     * Each call starts a new task, and earlier ones are not cancelled; each task replaces
     * songSections when it finishes.
     */
    private fun findSongs() {
        val task = FindSongsTask()
        task.execute(0, 0, 0)
    }

    /**
     * doInBackground reads the term and sortType and queries Database off the main thread.
     * onPostExecute runs on the main thread, swaps in the result, refreshes the list and scrolls
     * to the top.
     */
    private inner class FindSongsTask : AsyncTask<Int, Int, Int>() {
        var foundSongSections: List<SongSection> = listOf()

        override fun doInBackground(vararg params: Int?): Int? {
            val searchTerm = searchBox.text.toString()

            foundSongSections = Database.searchForSongs(searchTerm, sortType)
            return 1
        }

        override fun onPostExecute(result: Int?) {
            songSections = foundSongSections
            adapter?.notifyDataSetChanged()
            searchListView.scrollToPosition(0)
            // Runs after each search, so a sortType without a label is reset to GreaterWork only
            // after that search has already used it.
            showSortHeader()

            // The exercise hint appears only when no song matched and the term looks
            // exercise-related. For example, an empty result for "concone" shows it and one for
            // "xyz" hides it.
            if (getRawItemCount() > 0) {
                exerciseHintLayout.visibility = View.GONE
            }
            else {
                if (searchTermIsVocalExerciseTerm(searchBox.text.toString())) {
                    exerciseHintLayout.visibility = View.VISIBLE
                }
                else {
                    exerciseHintLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Counts songs in every section, open or closed, and leaves out headers and the dummy row.
     */
    private fun getRawItemCount(): Int {
        var count = 0

        for(section in songSections) {
            count += section.songs.size
        }

        return count
    }

    /**
     * Case-insensitive substring test where any one keyword is enough. WARM with UP, and SIGHT
     * with SINGING, must both appear anywhere, so "warm-up" and "Sight Singing 2" match.
     */
    private fun searchTermIsVocalExerciseTerm(searchTerm: String): Boolean {
        val searchTermUpper = searchTerm.toUpperCase()

        if (searchTermUpper.contains("CONCONE")) {
            return true
        }
        else if (searchTermUpper.contains("GARCIA")) {
            return true
        }
        else if (searchTermUpper.contains("MARCHESI")) {
            return true
        }
        else if (searchTermUpper.contains("VACCAI")) {
            return true
        }
        else if (searchTermUpper.contains("PANOFKA")) {
            return true
        }
        else if (searchTermUpper.contains("SCALES")) {
            return true
        }
        else if (searchTermUpper.contains("ARPEGGIOS")) {
            return true
        }
        else if (searchTermUpper.contains("WARM") && searchTermUpper.contains("UP")) {
            return true
        }
        else if (searchTermUpper.contains("INTERVALS")) {
            return true
        }
        else if (searchTermUpper.contains("LESSONS")) {
            return true
        }
        else if (searchTermUpper.contains("SIGHT") && searchTermUpper.contains("SINGING")) {
            return true
        }
        else if (searchTermUpper.contains("EXERCISE")) {
            return true
        }

        return false
    }

    //endregion

    //region UI Support

    override fun onViewLaidOut() {
        // Widths are only known after layout, so they are read here, and the cancel button is
        // hidden afterwards. Its click restores the full width and hides itself.
        cancelSearchButtonWidth = cancelSearchButton.getWidth()
        searchBoxFullWidth = searchBox.getWidth()
        cancelSearchButton.visibility = View.GONE
        cancelSearchButton.setOnClickListener({
            searchBox.clearFocus()
            searchBox.layoutParams.width = searchBoxFullWidth
            searchBox.requestLayout()
            cancelSearchButton.visibility = View.GONE
        })
    }

    private fun dismissSoftKeyboard() {
        // Uses the search box's window token, and a null service is skipped.
        val inputMethodManager = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(searchBox.windowToken, 0)
    }

    //endregion

    //region State Management

    override fun saveState(savedInstanceState: Bundle) {
        // Stores the current term and the sort type's int value.
        val searchTerm = searchBox.text.toString()

        savedInstanceState.putString("SavedStateSearchTerm", searchTerm)
        savedInstanceState.putInt("SavedStateSortOrder", sortType.value)
    }

    override fun restoreSavedState(savedInstanceState: Bundle) {
        // Only stores the values; didBecomeFrontmost applies them. A missing sort key reads as 0,
        // and searchSortTypeFromInt decides what 0 becomes.
        savedSearchTerm = savedInstanceState.getString("SavedStateSearchTerm")

        val sortInt = savedInstanceState.getInt("SavedStateSortOrder")
        savedSortOrder = Database.searchSortTypeFromInt(sortInt)
    }

    /**
     * setText triggers one search through the TextWatcher and sortListBy triggers another. The
     * saved values are then cleared, so this runs once per restore.
     */
    override fun didBecomeFrontmost() {
        if (savedSearchTerm != null) {
            searchBox.setText(savedSearchTerm)
            sortListBy(savedSortOrder)
        }
        savedSearchTerm = null
        savedSortOrder = SearchSortType.Title
        if (firstShow) {
            searchBox.clearFocus()
            firstShow = false
        }
    }

    //endregion

    //region Search Box Clear Button

    fun setClearButton() {
        // Shows the clear icon only when the box has text; the left search icon stays in both
        // cases.
        if (searchBox.length() > 0) {
            searchBox.setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, clearIcon, 0)
        }
        else {
            searchBox.setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, 0, 0)
        }
    }

    fun clearClearButton() {
        searchBox.setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, 0, 0)
    }

    //endregion

    //region View.OnClickListener

    override fun onClick(v: View?) {
    }

    //endregion

    //region View.OnFocusChangeListener

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // On focus the cancel button shows and the box shrinks by its width, for example 1000 px
        // minus 200 px gives 800 px. On focus loss it returns to full width, and the clear icon is
        // recomputed in both cases.
        if (!clearClicked) {
            if (hasFocus) {
                cancelSearchButton.visibility = View.VISIBLE
                searchBox.layoutParams.width = searchBoxFullWidth - cancelSearchButtonWidth
                searchBox.requestLayout()
            }
            else {
                cancelSearchButton.visibility = View.GONE
                searchBox.layoutParams.width = searchBoxFullWidth
                searchBox.requestLayout()
            }
            setClearButton()
        }
        clearClicked = false
    }

    //endregion

    //region Section / Song Relative Position Support

    fun getSectionPosition(songSection: SongSection): Int {
        // Row index of a section's header, found by equality. It counts every section's songs
        // whether closed or not, and returns 0 when the section is not found.
        var position = 0

        for (section in songSections) {
            if (songSection == section) {
                return position
            }
            position += 1
            position += section.songs.size
        }

        return 0
    }

    /**
     * Maps a flat row to (section, song index), with -1 as the index for a header and (-1, -1)
     * past the end, matching getItemCount. Closed sections take one row. Example: A open with 2, B
     * closed and C open with 1 gives 0 A header, 1-2 A songs, 3 B header, 4 C header, 5 C song,
     * and 6 the dummy row.
     */
    fun getSectionSongPair(position: Int): Pair<Int, Int> {
        var itPosition = 0
        var section = 0

        for (songSection in songSections) {
            if (position == itPosition) {
                return Pair(section, -1)
            }
            itPosition += 1
            if (songSection.closed) {
                section += 1
                continue
            }
            if (position < itPosition + songSection.songs.size) {
                return Pair(section, position - itPosition)
            }
            itPosition += songSection.songs.size
            section += 1
        }

        return Pair(-1, -1)
    }

    /**
     * The dummy row yields a new Song with id -1, which SongHolder's click ignores.
     */
    fun getItemFromSections(position: Int): Any {
        val js = getSectionSongPair(position)

        if (js.first == -1) {
            val dummy = Song()
            dummy.id = -1
            return dummy
        }
        else if (js.second == -1) {
            return songSections[js.first]
        }
        else {
            return songSections[js.first].songs[js.second]
        }
    }

    /**
     * Flips the flag and refreshes every row, and the header icon is redrawn when bind runs again.
     */
    fun closeSection(section: SongSection, imageView: ImageView) {
        val position = getSectionPosition(section)

        section.closed = true

        adapter?.notifyDataSetChanged()
    }

    fun openSection(section: SongSection, imageView: ImageView) {
        val position = getSectionPosition(section)

        section.closed = false

        adapter?.notifyDataSetChanged()
    }

    //endregion

    //region Song List Adapter Implementation

    private open inner class SongListHolder(view: View)
    : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Each holder is its own click listener. The base onClick and bind do nothing, and
         * SongInvisibleSectionHolder relies on exactly that.
         */
        init {
            view.isSoundEffectsEnabled = false
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {

        }

        open fun bind(songList: List<Song>, item: Any) {

        }
    }

    /**
     * Song row for types 1 to 4, also used for the dummy row type 5.
     */
    private inner class SongHolder(view: View)
    : SongListHolder(view) {
        private lateinit var titleView: TextView
        private lateinit var greaterWorkView: TextView
        private lateinit var composerView: TextView
        private lateinit var songTypeView: TextView

        internal lateinit var song: Song
        internal lateinit var songList: List<Song>

        /**
         * Taps on the dummy row (id -1) do nothing. Otherwise the keyboard is hidden and the
         * section's songs become the player queue once Billing.streamSong calls back; showPlayer
         * is called inside the callback itself.
         */
        override fun onClick(view: View) {
            if (song.id >= 0) {
                dismissSoftKeyboard()
                Billing.streamSong(mainActivity, song) {
                    var playlist = playlistObjectListFromSongList(songList)
                    mainActivity.showPlayer(song, null, playlist)
                }
            }
        }

        override fun bind(songList: List<Song>, item: Any) {
            // A non-Song item binds a fresh Song().
            song = if (item is Song) item else Song()
            this.songList = songList

            // Only rows with a greater work look up greaterWorkView. getItemViewType uses the same
            // test, giving these rows types 1 and 2 and their layouts.
            if (song.greaterWork != "") {
                greaterWorkView = itemView.findViewById(R.id.search_list_item_greater_work)
                titleView = itemView.findViewById(R.id.search_list_item_title)
                composerView = itemView.findViewById(R.id.search_list_item_composer)
                songTypeView = itemView.findViewById(R.id.search_list_item_song_type)

                greaterWorkView.text = song.greaterWork
                titleView.text = song.title
                composerView.text = song.composer
                songTypeView.text = ""
            }
            else {
                titleView = itemView.findViewById(R.id.search_list_item_title)
                composerView = itemView.findViewById(R.id.search_list_item_composer)
                songTypeView = itemView.findViewById(R.id.search_list_item_song_type)

                titleView.text = song.title
                composerView.text = song.composer
                songTypeView.text = ""
            }
            songTypeView.visibility = View.GONE

            val newBadge = itemView.findViewById<View>(R.id.new_badge)
            // The badge is optional: a layout without it makes findViewById return null, and
            // ?.apply then skips it.
            newBadge?.apply {
                visibility = if (Database.songIsNew(song)) View.VISIBLE else View.GONE
            }
        }
    }

    private inner class SongSectionHolder(view: View)
        : SongListHolder(view) {

        private lateinit var titleView: TextView
        private lateinit var imageView: ImageView
        private lateinit var section: SongSection

        /**
         * A header tap opens a closed section or closes an open one.
         */
        override fun onClick(view: View) {
            if (section.closed) {
                openSection(section, imageView)
            }
            else {
                closeSection(section, imageView)
            }
        }

        override fun bind(songList: List<Song>, item: Any) {
            // Any non-section item binds a placeholder section titled "???".
            section = if (item is SongSection) item else SongSection("???")

            titleView = itemView.findViewById(R.id.search_list_section_header_title)
            imageView = itemView.findViewById(R.id.search_list_section_header_disclose)

            titleView.text = section.title
            if (section.closed) {
                imageView.setImageResource(R.drawable.disclose_2x)
            }
            else {
                imageView.setImageResource(R.drawable.unclose_2x)
            }
        }
    }

    /**
     * Header row for the Title and New sorts. It still takes a row in the count but has no bind or
     * click of its own, so it cannot toggle its section.
     */
    private inner class SongInvisibleSectionHolder(view: View)
        : SongListHolder(view) {

    }

    private inner class SongListAdapter
        : RecyclerView.Adapter<SongListHolder>() {

        //region Holder Implementation

        override fun getItemViewType(position: Int) : Int {
            // Types: 0 is a visible header, 6 an invisible header under the Title or New sort, 1
            // or 2 a song with a greater work and 3 or 4 one without, where 2 and 4 mark the last
            // song in a section. Type 5 is the trailing dummy row.
            val js = getSectionSongPair(position)

            if (js.first == -1) {
                return 5
            }
            else if (js.second == -1) {
                if (sortType == SearchSortType.Title || sortType == SearchSortType.New) {
                    return 6
                }
                return 0
            }

            val section = songSections[js.first]
            val song = songSections[js.first].songs[js.second]
            val isFinal = (js.second == section.songs.size - 1)

            if (song.greaterWork != "") {
                if (isFinal) {
                    return 2
                }
                return 1
            }
            else {
                if (isFinal) {
                    return 4
                }
                return 3
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : SongListHolder {
            val view: View =
                when (viewType) {
                    0    -> layoutInflater.inflate(R.layout.search_list_header, parent, false)
                    1    -> layoutInflater.inflate(R.layout.search_list_item, parent, false)
                    2    -> layoutInflater.inflate(R.layout.search_list_last_item, parent, false)
                    3    -> layoutInflater.inflate(R.layout.search_list_item_no_gw, parent, false)
                    4    -> layoutInflater.inflate(R.layout.search_list_item_no_gw_last_item, parent, false)
                    5    -> layoutInflater.inflate(R.layout.search_list_dummy_last_item, parent, false)
                    6    -> layoutInflater.inflate(R.layout.search_list_invisible_header, parent, false)
                    else -> layoutInflater.inflate(R.layout.search_list_item, parent, false)
                }
            // Only types 0 and 6 get header holders; every other type, 5 included, gets a
            // SongHolder.
            val holder =
                when (viewType) {
                    0 -> SongSectionHolder(view)
                    6 -> SongInvisibleSectionHolder(view)
                    else -> SongHolder(view)
                }

            return holder
        }

        // Counts one row per header, the songs of open sections and the dummy row. The example at
        // getSectionSongPair gives 3 + 2 + 1 + 1 = 7.
        override fun getItemCount() : Int {
            var count = 0

            for(section in songSections) {
                count += 1
                if (section.closed) {
                    continue
                }
                count += section.songs.size
            }

            count += 1

            return count
        }

        // Song rows get their section's songs as the play queue; headers and the dummy row get an
        // empty list.
        override fun onBindViewHolder(holder: SongListHolder, position: Int) {
            val item = getItemFromSections(position)
            val js = getSectionSongPair(position)
            var songs = listOf<Song>()

            if (js.first == -1) {
                // dummy last item
                songs = listOf<Song>()
            }
            else if (js.second == -1) {
                // section header
                songs = listOf<Song>()
            }
            else {
                songs = songSections[js.first].songs
            }

            holder.bind(songs, item)
        }

        //endregion

    }

    //endregion
}
