/*
 * Shows a static white info screen whose text view lets the user follow links in its text. Only
 * onCreateView does any work; setOutlets, updateUI and onViewLaidOut have empty bodies.
 */
package com.lorrevio.lorrevio.info

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity

class InfoUsingViewController(context: Context) : RelativeLayoutViewController(context) {
        
	/**
	 * The cast throws if the context is not a MainActivity.
	 */
	private val mainActivity: MainActivity = context as MainActivity
    
    private lateinit var usingTextView: TextView
    
    private lateinit var layoutInflater: LayoutInflater
	
	override fun onCreateView(inflater: LayoutInflater) {
        this.layoutInflater = inflater
        
        val layout = inflater.inflate(R.layout.info_view_using, null)
        
        // disable sound effects from this view
        layout.soundEffectsEnabled = false
        
        layout.setBackgroundColor(Color.WHITE)
        
        usingTextView = layout.findViewById(R.id.info_sub_using_text)
        
        // LinkMovementMethod makes link spans in the text respond to taps; without it they render
        // as text only.
        usingTextView.movementMethod = LinkMovementMethod.getInstance()
        usingTextView.soundEffectsEnabled = false
          
          
        setOutlets(layout)
        
        updateUI()
        
        setView(layout)
    }
    
    private fun setOutlets(layout: View) {
    }
    
    private fun updateUI() {
        
    }
    
    override fun onViewLaidOut() {
    
    }
    
}
