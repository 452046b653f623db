/*
 * Dialog that asks for an email address. Once the view is built, the text field takes focus and
 * the soft keyboard is forced open. OK sends the text to Remote.submitEmailAddress and hides the
 * keyboard, while cancel only hides it. onCreateView must run before onViewCreated, which looks up
 * the field in the inflated view.
 */
package com.lorrevio.lorrevio.main

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.layout.DialogViewController
import com.lorrevio.lorrevio.utils.remote.Remote

class GetEmailViewController(context: Context): DialogViewController(context) {
    override fun onCreateView(inflater: LayoutInflater) {
// NB cannot use findViewById until we have created the view

        val newView = inflater.inflate(R.layout.get_email_dialog_view, null)
        setView(newView)

    }
    /**
     * Set in onViewCreated and read by onOK and onCancel, so those must not run before
     * onViewCreated.
     */
    private lateinit var emailAddress: EditText

    override fun onViewCreated() {
        super.onViewCreated()
        emailAddress = view().findViewById<EditText>(R.id.email_address)
        emailAddress.requestFocus()
        val inputManager = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputManager != null) {
            // The keyboard is shown only when the input service is available; focus is set either
            // way.
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }


    }

    override fun onOK(): Boolean {
        // The field's text is passed on exactly as typed, including when it is empty.
        Remote.submitEmailAddress(emailAddress.text.toString())
        val inputManager = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputManager != null) {
            // Hides by window token, as onCancel does; returning true lets the dialog close.
            inputManager.hideSoftInputFromWindow(emailAddress.windowToken, 0)
        }
        return true
    }

    override fun onCancel() {
        val inputManager = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(emailAddress.windowToken, 0)
        }
    }

}
