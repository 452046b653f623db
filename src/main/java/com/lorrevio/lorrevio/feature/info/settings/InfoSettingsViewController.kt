package com.lorrevio.lorrevio.feature.info.settings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.RelativeLayoutViewController
import com.lorrevio.lorrevio.main.MainActivity
import com.lorrevio.lorrevio.utils.Settings
import com.google.android.material.switchmaterial.SwitchMaterial
import timber.log.Timber

/**
 * Shows the settings screen with one switch for the key signature label. The switch is tied to
 * Settings both ways: it starts from the stored value, and every toggle writes the new state back
 * through mainActivity. Its listener is attached before updateUI sets the initial state.
 */
class InfoSettingsViewController(context: Context) : RelativeLayoutViewController(context) {
    /**
     * The cast throws ClassCastException while the controller is built if the context is not a
     * MainActivity.
     */
    private val mainActivity = context as MainActivity
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var showKeySignatureLabelSwitch: SwitchMaterial

    override fun onCreateView(inflater: LayoutInflater) {
        Timber.tag("CurrentScreen").d("InfoSettingsViewController")
        layoutInflater = inflater
        val mainViewController = inflater.inflate(R.layout.info_view_settings, null)

        showKeySignatureLabelSwitch = mainViewController.findViewById(R.id.show_key_signature_label)
        // Each checked change, whether from the user or from code, is saved at once.
        showKeySignatureLabelSwitch.setOnCheckedChangeListener { _, isChecked ->
            Settings.setShowKeySignatureLabel(
                mainActivity, isChecked
            )
        }

        mainViewController.isSoundEffectsEnabled = false
        mainViewController.setBackgroundColor(Color.WHITE)

        // Because the listener is already attached, setting isChecked here fires it whenever the
        // state changes, which writes the stored value back unchanged.
        updateUI()

        setView(mainViewController)
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        showKeySignatureLabelSwitch.isChecked = Settings.getShowKeySignatureLabel(mainActivity)
    }

    override fun onViewLaidOut() {}
}
