/*
 * Shows a wheel picker listing the user's playlists plus a final create entry, and hands the
 * chosen playlist's id and name to okCallback. onViewCreated finds the picker and fills it through
 * loadPlaylists, which must run before onOK reads it. Picking the create entry opens a name
 * prompt. A name not already in PlaylistDb is saved, the playlists view is notified, and the
 * picker is rebuilt. lastPlaylistCreatedPosition carries the new entry's index into that rebuild.
 */
package com.lorrevio.lorrevio.player

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.database.PlaylistDb
import com.lorrevio.lorrevio.layout.DialogViewController
import com.lorrevio.lorrevio.utils.Playlist

class SelectPlaylistViewController(context: Context, val currentPlaylist: String,
                                   val okCallback: (Int, String) -> Unit) : DialogViewController(context) {

    private lateinit var playlistPicker: NumberPicker
    /**
     * playlists and playlistNames share indices, and playlistNames has one extra trailing entry
     * for creating a playlist.
     */
    private var playlists: MutableList<Playlist> = mutableListOf()
    private val playlistNames: MutableList<String> = mutableListOf()
    /**
     * Index to select on the next loadPlaylists, where 0 means nothing is pending. loadPlaylists
     * clears it, so later reloads fall back to currentPlaylist.
     */
    private var lastPlaylistCreatedPosition = 0

    override fun onCreateView(inflater: LayoutInflater) {
        setView(inflater.inflate(R.layout.playlist_picker_dialog_view, null))

    }

    override fun onViewCreated() {
        super.onViewCreated()
        playlistPicker = view().findViewById(R.id.playlist_picker) as NumberPicker
        loadPlaylists()
    }

    fun loadPlaylists() {
        playlistNames.clear()
        playlists = PlaylistDb.findAllUserPlaylists().toMutableList()
        playlists.forEach {
            playlistNames.add(it.name)
        }
        playlistNames.add("Create New Playlist...")
        // The labels are set before the range, since NumberPicker needs at least as many displayed
        // values as values in its range. With 3 playlists there are 4 labels, maxValue is 3, and 3
        // is the create entry.
        playlistPicker.displayedValues = playlistNames.toTypedArray()
        playlistPicker.minValue = 0
        playlistPicker.maxValue = playlists.size // +1 intentionally because of New Playlist
        playlistPicker.value = 0
        playlistPicker.wrapSelectorWheel = false
        // A just-created playlist takes priority. Otherwise the first playlist whose name equals
        // currentPlaylist is selected, and with no match the selection stays at 0.
        if (lastPlaylistCreatedPosition > 0) {
            playlistPicker.value = lastPlaylistCreatedPosition
        } else if (currentPlaylist.isNotEmpty()) {
            for (index in playlists.indices) {
                if (playlists[index].name == currentPlaylist) {
                    playlistPicker.value = index
                    break
                }
            }
        }
        lastPlaylistCreatedPosition = 0
    }

    /**
     * Asks for a name with the soft keyboard forced visible. Either the OK button or typing a
     * newline submits it.
     */
    private fun createNewPlaylist(context: Context) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val input: EditText = EditText(context)
        builder.setView(input)
        // Add the buttons
        builder.setPositiveButton("OK") { _, _ ->
            val newName = input.text.toString()
            if (PlaylistDb.playlistExists(newName)) {
                mainActivity.alert("Duplicate Playlist Name",
                    "Playlist " + newName +
                            " already exists. Please choose another name")
            } else {
                PlaylistDb.createNewUserPlaylist(input.text.toString())
                mainActivity.playlistsViewController.playlistsChanged()
                lastPlaylistCreatedPosition = playlistNames.size - 1
                loadPlaylists()
            }
        }
        builder.setNegativeButton("Cancel") { _, _ ->
            // User cancelled the dialog

        }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.setTitle("Enter New Playlist Name")
        // The listener is set on the shown dialog's button, so a duplicate name only raises an
        // alert and leaves the prompt open. The prompt is dismissed only after a successful
        // create.
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            if (button != null) {
                button.setOnClickListener {
                    val newName = input.text.toString()
                    if (PlaylistDb.playlistExists(newName)) {
                        mainActivity.alert("Duplicate Playlist Name",
                            "Playlist " + newName +
                                    " already exists. Please choose another name")
                    } else {
                        PlaylistDb.createNewUserPlaylist(input.text.toString())
                        mainActivity.playlistsViewController.playlistsChanged()
                        // Before the reload, playlistNames still holds the N old names plus the
                        // create entry. So size - 1 is N, the index the new playlist gets if it is
                        // listed after the existing ones.
                        lastPlaylistCreatedPosition = playlistNames.size - 1
                        loadPlaylists()
                        dialog.dismiss()
                    }

                }
            }
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only a trailing newline submits. An empty field yields a space and is ignored.
                val firstChar = if (s.isNotEmpty()) s.last() else ' '
                if (firstChar == '\n') {
                    // trim drops the newline. A name that is blank after trimming is not
                    // submitted.
                    val newName = s.trim()
                    if (newName.isNotEmpty()) {
                        val newNameString = newName.toString()
                        if (PlaylistDb.playlistExists(newNameString)) {
                            // On a duplicate, the newline is stripped and the cursor moved to the
                            // end so the name can be edited and resubmitted.
                            input.setText(newName.toString())
                            input.setSelection(newName.length)
                            mainActivity.alert("Duplicate Playlist Name",
                                "Playlist " + newNameString +
                                        " already exists. Please choose another name")
                        } else {
                            PlaylistDb.createNewUserPlaylist(newName.toString())
                            mainActivity.playlistsViewController.playlistsChanged()
                            loadPlaylists()
                            dialog.dismiss()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        dialog.show()
        input.requestFocus()
    }

    /**
     * Example: with 3 playlists, picker value 3 equals playlists.size, so the prompt opens and
     * false is returned without calling okCallback. Any other value passes that playlist to
     * okCallback and returns true.
     */
    override fun onOK(): Boolean {
        // the last entry opens the dialog for a new playlist
        val newPlaylistPosition: Int = playlistPicker.value
        if (newPlaylistPosition == playlists.size) {
            createNewPlaylist(context)
            return false
        }
        okCallback(playlists[newPlaylistPosition].id, playlists[newPlaylistPosition].name)
        return true
    }

}
