/*
 * The third page of profile creation, for the current Descriptions and Genres model: a row that
 * opens the description sheet, the chosen descriptions as chips, then the same for genres. The
 * chip rows are the FlowRow bodies in ComposableSingletons.ThirdPagerContentKt; tapping a chip
 * unticks it. (ThirdPagerContent.kt is an older version for another model and stays out of the
 * build.)
 */
package com.lorrevio.lorrevio.feature.createprofile.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ThirdPagerContent(
    showWhatDescribes: () -> Unit,
    showGenres: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        ArrowFieldBox(
            showWhatDescribes,
            stringResource(R.string.check_all_that_describes_you),
            stringResource(R.string.choose),
            "",
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(8.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = ComposableSingletons.ThirdPagerContentKt.`lambda-1`,
        )
        Spacer(Modifier.height(16.dp))
        ArrowFieldBox(
            showGenres,
            stringResource(R.string.genres_you_teach),
            stringResource(R.string.choose),
            "",
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(8.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = ComposableSingletons.ThirdPagerContentKt.`lambda-2`,
        )
    }
}
