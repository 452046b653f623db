/*
 * Bottom sheet that inflates the in-app review layout; TAG names it when shown.
 */
package com.lorrevio.lorrevio.appreview

import com.lorrevio.lorrevio.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TestAppReviewSheet : BottomSheetDialogFragment(R.layout.in_app_review_sheet) {
    companion object {
        const val TAG = "InAppReviewSheet"
    }
}
