/*
 * Controller, not a Fragment, that owns a view set by its subclass in onCreateView and positions
 * children within a RelativeLayout using dp values scaled by AppDisplay.density. createView runs
 * onCreateView, installs a one-shot layout listener, then restores saved state when a Bundle is
 * given. onViewLaidOut is where measured sizes become usable for the centering and edge helpers.
 * saveState, restoreSavedState and the frontmost hooks are empty for subclasses to fill.
 */
package com.lorrevio.lorrevio.layout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

open class RelativeLayoutViewController(@JvmField protected val context: Context) {

    private var view_ : View? = null

    fun getContext(): Context { return context }
    fun setView(view : View) { view_ = view }
    fun view() : View {
        // When no view has been set, each call returns a new detached View rather than a stored
        // one.
        if (view_ == null) return (View(context) as View)
        return view_ as View
    }

    open fun onCreateView(inflater: LayoutInflater) {}

    fun positionView(view : View, x : Int, y : Int) {
        view.x = x * AppDisplay.density
        view.y = y * AppDisplay.density
    }

    fun positionViewRaw(view : View, x : Float, y : Float) {
        view.x = x
        view.y = y
    }

    /**
     * Unlike centerViewOnView, this adds no parent position, so both views must share one
     * coordinate space.
     */
    fun centerViewOnView2(bottomView: View, topView: View) {
        positionViewRaw(
            topView,
            bottomView.x + bottomView.width / 2 - topView.width / 2,
            bottomView.y + bottomView.height / 2 - topView.height / 2
        )
    }

    /**
     * Offsets are in dp: with density 2 and xOffset 5, the centered position moves 10 px right.
     */
    fun centerViewOnView(bottomView: View, topView: View, parentView: View, xOffset: Int = 0, yOffset: Int = 0) {
        positionViewRaw(
            topView,
            parentView.x + bottomView.x + bottomView.width / 2 - topView.width / 2 + xOffset * AppDisplay.density,
            parentView.y + bottomView.y + bottomView.height / 2 - topView.height / 2 + yOffset * AppDisplay.density
        )
    }

    fun positionViewToRightOfView(sourceView: View, posView: View, parentView: View, xOffset: Int, yOffset: Int) {
        positionViewRaw(
            posView,
            parentView.x + sourceView.x + sourceView.width / 2 - posView.width / 2 + xOffset * AppDisplay.density,
            parentView.y + sourceView.y + sourceView.height / 2 - posView.height / 2 + yOffset * AppDisplay.density
        )
    }

    /**
     * Places posView's right edge at sourceView's left edge, and a positive xOffset moves it
     * further left: source x 200, pos width 80, xOffset 10 and density 2 give 200-80-20 = 100.
     */
    fun positionViewToLeftOfView(sourceView: View, posView: View, parentView: View, xOffset: Int, yOffset: Int) {
        positionViewRaw(
            posView,
            parentView.x + sourceView.x - posView.width - xOffset * AppDisplay.density,
            parentView.y + sourceView.y + sourceView.height / 2 - posView.height / 2 + yOffset * AppDisplay.density
        )
    }

    fun positionViewAtRightEdgeOfView(sourceView: View, posView: View, parentView: View, xOffset: Int) {
        // Aligns the right edges and changes only x: source x 50, width 300 and pos width 100 give
        // 250 before the offset.
        posView.x = sourceView.x + sourceView.width - posView.width + xOffset*AppDisplay.density
    }

    fun sizeView(view : View, width : Int, height : Int) {
        // A new LayoutParams replaces any earlier one, so rules or margins set before are lost,
        // and the pixel size is truncated.
        view.layoutParams = RelativeLayout.LayoutParams((width * AppDisplay.density).toInt(), (height * AppDisplay.density).toInt())
    }

    fun createView(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        onCreateView(inflater)
        onViewCreated()
        // Restoring after onViewCreated lets restoreSavedState rely on the views built in
        // onCreateView.
        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState)
        }
    }

    open fun onViewCreated() {
        if (view_ != null) {
            val viewTreeObserver = (view_ as View).viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes onViewLaidOut run only once, after the
                    // first layout pass.
                    view_!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onViewLaidOut()
                }
            })
        }
    }

    open fun saveState(savedInstanceState: Bundle) { }
    open fun restoreSavedState(savedInstanceState: Bundle) { }

    open fun didBecomeFrontmost() { }
    open fun willBecomeFrontmost() { }
    open fun onViewLaidOut() {
    }

}
