/*
 * Holds the main frame view inflated from activity_main_frame. Until createView runs, view()
 * returns a new empty View on each call instead of null.
 */
package com.lorrevio.lorrevio.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lorrevio.lorrevio.R

class MainViewController(val context: Context) {

    private var view_: View? = null
    fun setView(view: View) { view_ = view }
    fun view(): View { return if(view_ == null) View(context) else view_!! }

    fun createView(inflater: LayoutInflater) {

        val newView =
                inflater.inflate(R.layout.activity_main_frame, null)
        setView(newView)
    }
}
