/*
 * Fragment base with helpers that place and size child views in a RelativeLayout, taking dp values
 * and scaling them by AppDisplay.density, which must be set beforehand. Once the fragment's view
 * exists, a one-shot layout listener calls onViewLaidOut, the point where the measured sizes used
 * by the centering helpers are valid.
 */
package com.lorrevio.lorrevio.layout

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment

open class RelativeFragment : Fragment()
{


    fun positionView(view : View, x : Int, y : Int) {
        view.x = x * AppDisplay.density
        view.y = y * AppDisplay.density
    }

    fun positionViewRaw(view : View, x : Float, y : Float) {
        view.x = x
        view.y = y
    }

    /**
     * Puts topView's center on bottomView's center, shifted by the parent's position; the halves
     * use integer division, so parent x 10, bottom x 100 and width 200, and top width 51 give
     * 10+100+100-25 = 185.
     */
    fun centerViewOnView(bottomView: View, topView: View, parentView: View) {
        positionViewRaw(
            topView,
            parentView.x + bottomView.x + bottomView.width / 2 - topView.width / 2,
            parentView.y + bottomView.y + bottomView.height / 2 - topView.height / 2
        )
    }

    /**
     * Centers posView on sourceView like centerViewOnView, then moves it by offsets given in dp.
     */
    fun positionViewToRightOfView(sourceView: View, posView: View, parentView: View, xOffset: Int, yOffset: Int) {
        positionViewRaw(
            posView,
            parentView.x + sourceView.x + sourceView.width / 2 - posView.width / 2 + xOffset * AppDisplay.density,
            parentView.y + sourceView.y + sourceView.height / 2 - posView.height / 2 + yOffset * AppDisplay.density
        )
    }

    fun sizeView(view : View, width : Int, height : Int) {
        // A new LayoutParams replaces any earlier one, and the pixel size is truncated: 33 dp at
        // density 1.5 gives 49 px.
        view.layoutParams = RelativeLayout.LayoutParams((width * AppDisplay.density).toInt(), (height * AppDisplay.density).toInt())
    }

    open fun onViewLaidOut() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewTreeObserver = view!!.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onViewLaidOut()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
