/*
 * Dialog for choosing a transposition from 23 picker rows: row 0 means +11, row 11 means none and
 * row 22 means -11. Each label shows the key taken from the signatures array at that offset, plus
 * the interval.
 */
package com.lorrevio.lorrevio.player

import android.content.Context
import android.view.LayoutInflater
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.DialogViewController
import com.lorrevio.lorrevio.utils.KeySignature

class KeySignatureViewController(context: Context, val key: String, val majorMinor: String, val currentTransposition: Int, val okCallback: (newTransposition: Int) -> Unit): DialogViewController(context) {

    override fun onCreateView(inflater: LayoutInflater) {
// NB cannot use findViewById until we have created the view
        val newView = inflater.inflate(R.layout.key_signature_dialog_view, null)
        setView(newView)
    }

    private fun keySignatureForRow(row: Int): String {
        val arr = KeySignature.getSignaturesArray(key, majorMinor)
        val startItemIndex = KeySignature.getCenterPitch(arr, key)
        // Row 11 reads the center pitch itself, row 0 reads 11 entries before it and row 22 reads
        // 11 after it. The array therefore needs 11 entries on each side of the center.
        return arr[row - 11 + startItemIndex]
    }





    private lateinit var keySignaturePicker: android.widget.NumberPicker

    override fun onViewCreated() {
        super.onViewCreated()

        keySignaturePicker = view().findViewById(R.id.key_signature_picker)

        val strings = mutableListOf<String>()

        for (row in 0..22) {
            val pitchInterval = 11 - row

            val pitchIntervalDisplay = when {
                pitchInterval < 0 -> "($pitchInterval)"
                pitchInterval > 0 -> "(+$pitchInterval)"
                else -> ""
            }
            strings.add(KeySignature.keySignatureDisplay("${keySignatureForRow(row)} $majorMinor $pitchIntervalDisplay"))
        }

        keySignaturePicker.displayedValues = strings.toTypedArray()
        keySignaturePicker.minValue = 0
        keySignaturePicker.maxValue = strings.size - 1
        // A transposition of 3 selects row -(3 - 11) = 8.
        keySignaturePicker.value = -(currentTransposition - 11)
        keySignaturePicker.wrapSelectorWheel = false
    }

    override fun onOK(): Boolean {
        // This reverses the row mapping: row 8 gives 23 - 8 - 12 = 3, which is the same as 11 -
        // row.
        val newTransposition = 23 - keySignaturePicker.value - 12
        okCallback(newTransposition)
        return true
    }

}
