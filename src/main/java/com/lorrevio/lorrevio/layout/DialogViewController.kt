/*
 * Base for a dialog whose subclass inflates its layout in onCreateView and hands it over with
 * setView; createView then wires the OK and Cancel buttons and a one-shot layout callback.
 * Subclasses override the hooks to react to frontmost changes, confirmation and cancellation, and
 * MainActivity removes the dialog when a button closes it.
 */
package com.lorrevio.lorrevio.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.main.MainActivity

open class DialogViewController(@JvmField protected val context: Context) {
    /**
     * The cast throws if the context is not a MainActivity, so a dialog can only be built from
     * that activity.
     */
    @JvmField protected val mainActivity = context as MainActivity
    private var view_ : View? = null
    private lateinit var cancelButton: Button
    private lateinit var okButton: Button
    open fun didBecomeFrontmost() { }
    open fun willBecomeFrontmost() { }
    open fun willResignFrontmost() { }
    open fun didResignFrontmost() { }
    open fun onOK(): Boolean { return true }
    open fun onCancel() {}

    open fun onCreateView(inflater: LayoutInflater) {}
    fun getContext(): Context { return context }
    fun getMainActivity(): MainActivity { return mainActivity }
    fun setView(view : View) { view_ = view }
    fun view() : View {
        // When no view has been set, each call returns a new detached View rather than a stored
        // one.
        if (view_ == null) return (View(context) as View)
        return view_ as View
    }

    /**
     * onCreateView must call setView before onViewCreated runs; otherwise no buttons are wired and
     * the lateinit button fields stay unset.
     */
    fun createView(inflater: LayoutInflater) {
        onCreateView(inflater)
        onViewCreated()
    }

    open fun onViewCreated() {
        if (view_ != null) {
            val viewTreeObserver = (view_ as View).viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes onViewLaidOut run only once, after the
                    // first layout pass, when sizes are known.
                    view_!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onViewLaidOut()
                }
            })

            cancelButton = view_!!.findViewById<Button>(R.id.cancel_button)
            cancelButton.isSoundEffectsEnabled = false
            cancelButton.setOnClickListener() {
                onCancel()
                mainActivity.removeDialog(this)
            }
            okButton = view_!!.findViewById<Button>(R.id.ok_button)
            okButton.isSoundEffectsEnabled = false
            okButton.setOnClickListener() {
                // The dialog stays open when onOK returns false, so a subclass can reject the
                // input, while Cancel always closes it.
                if (onOK()) mainActivity.removeDialog(this)
            }
        }
    }

    open fun onViewLaidOut() {
    }
}
