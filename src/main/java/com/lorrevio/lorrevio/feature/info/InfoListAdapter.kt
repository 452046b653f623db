/*
 * Lists the info menu: one row per InfoViewMenuItem, its layout chosen by the item's InfoMenuType,
 * taps passed to onClick.
 */
package com.lorrevio.lorrevio.feature.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.feature.info.adapter.InfoMenuType
import com.lorrevio.lorrevio.feature.info.adapter.InfoViewMenuItem

/**
 * ListAdapter diffs each list given to submitList on its own; every holder gets onClick, so a tap
 * reports the item of its row.
 */
class InfoListAdapter(private val onClick: (InfoViewMenuItem) -> Unit) :
    ListAdapter<InfoViewMenuItem, InfoListHolder>(InfoMenuDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoListHolder {
        // viewType is the item type's viewType number, so each InfoMenuType maps to one layout;
        // any other number gets the blank row layout.
        val layout = when (viewType) {
            InfoMenuType.HEADER.viewType -> R.layout.info_list_header
            InfoMenuType.ITEM.viewType -> R.layout.info_list_item
            InfoMenuType.LINK_WITH_DIVIDER.viewType -> R.layout.info_list_item_link
            InfoMenuType.LINK_WITHOUT_DIVIDER.viewType -> R.layout.info_list_item_link_last
            else -> R.layout.info_list_item_blank
        }
        // Inflated with the parent for its layout params but not attached, as RecyclerView
        // attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return InfoListHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: InfoListHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * This number is what onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.viewType

    /**
     * Items count as the same only when fully equal, so a changed item is handled as one removed
     * and one inserted, not updated in place.
     */
    private object InfoMenuDiff : DiffUtil.ItemCallback<InfoViewMenuItem>() {
        override fun areItemsTheSame(oldItem: InfoViewMenuItem, newItem: InfoViewMenuItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: InfoViewMenuItem, newItem: InfoViewMenuItem) = oldItem == newItem
    }
}
