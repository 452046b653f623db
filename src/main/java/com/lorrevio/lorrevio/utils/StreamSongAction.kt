/*
 * Wraps a stream request as a callable. Each invoke starts a new NewStreamSongTask for the held
 * song with the held postExecute, which may be null.
 */
package com.lorrevio.lorrevio.utils

import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.db.NewStreamSongTask

internal class StreamSongAction(private val mainActivity: MainActivity, private val song: Song, private val postExecute: (() -> Unit)?)
    : () -> Unit
{
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Internal and private methods
    override fun invoke() {
        val task = NewStreamSongTask(mainActivity, song, postExecute)
        task.execute(0, 0, 0)
    }
}
