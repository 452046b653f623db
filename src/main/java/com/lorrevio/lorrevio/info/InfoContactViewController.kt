/*
 * Builds the contact info screen: onCreateView inflates its layout on white, makes the contact
 * text's links tappable and publishes the root through view after the setOutlets and updateUI
 * hooks run.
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

class InfoContactViewController(context: Context) : RelativeLayoutViewController(context) {

    private lateinit var layoutInflater: LayoutInflater
    private lateinit var contactTextView: TextView

    /**
     * Cast at construction, so any context other than a MainActivity throws ClassCastException.
     */
    private val mainActivity = context as MainActivity

    override fun onCreateView(inflater: LayoutInflater) {
        layoutInflater = inflater

        // A null parent means layout attributes on the XML root are not resolved against any
        // container.
        val rootView = inflater.inflate(R.layout.info_view_contact, null)
        rootView.isSoundEffectsEnabled = false
        rootView.setBackgroundColor(Color.WHITE)

        contactTextView = rootView.findViewById(R.id.info_sub_contact_text)
        contactTextView.movementMethod = LinkMovementMethod.getInstance()
        contactTextView.isSoundEffectsEnabled = false

        setOutlets(rootView)
        updateUI()

        view = rootView
    }

    private fun setOutlets(rootView: View) {

    }

    private fun updateUI() {

    }

    override fun onViewLaidOut() {

    }
}
