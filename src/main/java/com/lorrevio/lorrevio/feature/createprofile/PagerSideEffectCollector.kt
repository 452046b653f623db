/*
 * Turns create-profile side effects into pager scrolling, so a flow of them can be collected with
 * this object directly.
 */
package com.lorrevio.lorrevio.feature.createprofile

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

// Scrolls the pager whenever a NavigatePager side effect is emitted
internal class PagerSideEffectCollector(val pagerState: PagerState) : FlowCollector<CreateProfileSideEffect> {
    override suspend fun emit(value: CreateProfileSideEffect) {
        when (value) {
            is CreateProfileSideEffect.NavigatePager -> pagerState.animateScrollToPage(value.page)
        }
    }
}
