/*
 * Dialog for picking a countdown length in seconds from a fixed list, shown in a NumberPicker
 * whose rows map by index to countdownValues. onViewCreated fills the picker labels and selects
 * the row for the current value. onOK maps the chosen row back to seconds and shows a one-time tip
 * when a nonzero countdown is first chosen. It then passes the value to okCallback.
 */
package com.lorrevio.lorrevio.player

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.DialogViewController
import com.lorrevio.lorrevio.utils.Settings

class CountdownTimerViewController(context: Context, val currentCountdownValue: Int, val okCallback: (newCountdownValue: Int) -> Unit): DialogViewController(context) {

    override fun onCreateView(inflater: LayoutInflater) {
// NB cannot use findViewById until we have created the view
        val newView =
                inflater.inflate(R.layout.countdown_timer_dialog_view, null)
        setView(newView)
    }
    /**
     * For example, 15 gives row 4, and 7 gives row 0, which shows 0 seconds.
     */
    private fun rowForCountdownValue(countdownValue: Int): Int {
        var row = 0
        var candidate = 0
        // row holding the matching value, 0 if none matches
        countdownValues.forEach { cv ->
            if (cv == countdownValue) {
                row = candidate
            }
            candidate++
        }
        return row
    }

    private fun countdownValueForRow(row: Int): Int {
        return countdownValues[row]
    }






    private lateinit var countdownValuePicker: android.widget.NumberPicker
    private var countdownValues = intArrayOf(0,3,5,10,15,20,25,30,40,50,60)

    override fun onViewCreated() {
        super.onViewCreated()
        countdownValuePicker = view().findViewById(R.id.countdown_value_picker)

        val strings = mutableListOf<String>()
        countdownValues.forEach{
            // strings.size is the index of the row being built, so each label shows that row's
            // value; row 3 reads "10 seconds".
            strings.add(countdownValueForRow(strings.size).toString() + " seconds")
        }
        countdownValuePicker.displayedValues = strings.toTypedArray()
        countdownValuePicker.minValue = 0
        // The eleven values give rows 0 to 10.
        countdownValuePicker.maxValue = strings.size - 1
        countdownValuePicker.value = rowForCountdownValue(currentCountdownValue)
        countdownValuePicker.wrapSelectorWheel = false
    }

    private fun alert(alertTitle: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setNeutralButton("OK", null)
        val dialog = builder.create()
        dialog.setTitle(alertTitle)
        dialog.setMessage(message)
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onOK(): Boolean {
        val newCountdownValue = countdownValueForRow(countdownValuePicker.value)
        // The tip is recorded as shown right after it appears, so it never appears again. Choosing
        // 0 neither shows the tip nor records it.
        if (newCountdownValue > 0 && !Settings.getCountdownInfoShown(mainActivity)) {
            alert("Countdown Timer","You can cancel the countdown by tapping on the countdown screen before play starts")
            Settings.setCountdownInfoShown(mainActivity, true)
        }
        okCallback(newCountdownValue)
        return true
    }

}
