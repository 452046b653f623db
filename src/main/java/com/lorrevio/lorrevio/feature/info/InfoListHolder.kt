/*
 * Holds one title row of a RecyclerView menu: bind writes an InfoViewMenuItem's text into the
 * title view and routes taps on the whole row to onClick with that item.
 */
package com.lorrevio.lorrevio.feature.info

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.feature.info.adapter.InfoViewMenuItem

class InfoListHolder(view: View, private val onClick: (InfoViewMenuItem) -> Unit) :
    RecyclerView.ViewHolder(view) {
    val titleView: TextView = itemView.findViewById(R.id.playlist_list_item_title)

    init {
        view.isSoundEffectsEnabled = false

    }

    fun bind(item: InfoViewMenuItem) {
        itemView.apply {
            // Set again on every bind so a recycled row reports its current item.
            setOnClickListener { onClick(item) }
        }
        titleView.apply {
            setText(item.text)
        }

    }
}
