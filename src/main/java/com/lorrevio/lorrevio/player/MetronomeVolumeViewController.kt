/*
 * Shows a dialog with a three-row wheel picker for metronome volume, where each row maps to a
 * fixed volume number and a localized label. onCreateView inflates the layout. onViewCreated fills
 * the picker and positions it from currentVolume. onOK reads the chosen row back into a volume
 * number and passes it to okCallback. Rows are indices shared by volumeValues and volumeLabels, so
 * the two lists must stay the same length and in matching order.
 */
package com.lorrevio.lorrevio.player

import android.content.Context
import android.view.LayoutInflater
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.DialogViewController

class MetronomeVolumeViewController(
    context: Context,
    val currentVolume: Int,
    val okCallback: (volumeValue: Int) -> Unit
)
    : DialogViewController(context)
{
    private lateinit var volumeValuePicker: NumberPicker

    /**
     * A row index is the position in this array, so row 1 means volume 4 and row 2 means volume
     * 10.
     */
    private var volumeValues: IntArray = intArrayOf(1, 4, 10)
    private var volumeLabels: List<String> = listOf(
        context.getString(R.string.volume_label_low),
        context.getString(R.string.volume_label_medium),
        context.getString(R.string.volume_label_high)
    )

    override fun onCreateView(inflater: LayoutInflater) {
        setView(inflater.inflate(R.layout.metronome_volume_dialog_view, null))
    }

    /**
     * Linear search that returns the first matching row; a volume that is not in the list, such as
     * 7, falls back to row 0, the lowest setting.
     */
    private fun rowForVolumeValue(volumeValue: Int): Int
    {
        var row = 0
        for (i in volumeValues.indices)
        {
            if (volumeValues[i] == volumeValue)
            {
                row = i
                break
            }
        }
        return row
    }

    private fun volumeValueForRow(row: Int): Int
    {
        return volumeValues[row]
    }

    private fun labelValueForRow(row: Int): String
    {
        return volumeLabels[row]
    }

    override fun onViewCreated()
    {
        super.onViewCreated()

        volumeValuePicker = view().findViewById(R.id.volume_value_picker)

        val labels = mutableListOf<String>()
        for (i in volumeValues.indices)
        {
            val value = volumeValueForRow(i)
            labels.add(labelValueForRow(i))
        }
        // The displayed labels must match the min/max range that follows, which covers exactly
        // labels.size entries, here rows 0 to 2.
        volumeValuePicker.displayedValues = labels.toTypedArray()

        volumeValuePicker.minValue = 0
        volumeValuePicker.maxValue = labels.size - 1
        volumeValuePicker.value = rowForVolumeValue(currentVolume)
        // Stops the wheel from cycling from the high label straight back to the low one.
        volumeValuePicker.wrapSelectorWheel = false
    }

    private fun alert(alertTitle: String, message: String)
    {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setNeutralButton(R.string.ok, null)
        val alert = alertDialogBuilder.create()

        alert.setTitle(alertTitle)
        alert.setMessage(message)
        alert.setCancelable(false)
        alert.show()
    }

    override fun onOK(): Boolean
    {
        val row = volumeValuePicker.value
        val volumeValue = volumeValueForRow(row)
        // The chosen row is translated back into its volume number before the callback, so row 2
        // delivers 10.
        okCallback(volumeValue)
        return true
    }
}
