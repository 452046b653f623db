/*
 * Builds the third step of profile creation: a row that opens the description picker, a set of
 * description chips, and, once at least one description is chosen, a row that opens the genre
 * picker followed by genre chips. All selection state lives in the shared Descriptions object. The
 * chips read it to render and write back through its add and remove calls. The two callbacks only
 * let the caller open the pickers.
 */
package com.lorrevio.lorrevio.feature.createprofile.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.Descriptions

@OptIn(ExperimentalLayoutApi::class)
@Composable
@Suppress("FunctionNaming")
fun ThirdPagerContent(
    showWhatDescribes: () -> Unit,
    showGenres: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // Tapping this row only invokes showWhatDescribes; the chips below toggle their selection
        // directly without going through it.
        ArrowFieldBox(
            clicked = showWhatDescribes,
            text = stringResource(R.string.check_all_that_describes_you), subtitle = stringResource(R.string.choose),
            chipLabel = stringResource(R.string.choose),
            modifier = Modifier
        )

        Spacer(modifier = Modifier.height(8.dp))

        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Each entry is a string resource id, as stringResource(it) requires, and a chip is
            // checked when that id is in Descriptions.selected.
            Descriptions.descriptions.forEach {
                // The value is read when the chip is composed and captured by onClick, so a tap
                // acts on the state shown: a checked chip calls removeCategory, an unchecked one
                // addCategory.
                val selected = Descriptions.selected.contains(it)
                ProfileChip(
                    title = stringResource(it),
                    selected = selected,
                    leadingIcon = if (selected) Icons.Default.Check else null,
                    leadingIconTint = MaterialTheme.colorScheme.onPrimaryContainer,
                    enabled = true,
                    colors = if (selected) ProfileChipColors.selected else ProfileChipColors.unselected,
                    onClick = {
                        if (selected) Descriptions.removeCategory(it) else Descriptions.addCategory(it)
                    },
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // With no description picked, the whole genre section is skipped, so showGenres cannot be
        // reached from this screen until one is chosen.
        if (Descriptions.selected.isNotEmpty()) {
            ArrowFieldBox(
                clicked = showGenres,
                text = stringResource(R.string.genres_you_teach), subtitle = stringResource(R.string.choose),
                chipLabel = stringResource(R.string.choose),
                modifier = Modifier
            )

            Spacer(modifier = Modifier.height(8.dp))

            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Choices come from getPickedGenres() rather than a fixed list, so they depend on
                // the picked descriptions; a chip is checked when its id is in
                // Descriptions.selectedGenre.
                Descriptions.getPickedGenres().forEach {
                    val selected = Descriptions.selectedGenre.contains(it)
                    // Same toggle pattern as the description chips, but writing through addGenre
                    // and removeGenre.
                    ProfileChip(
                        title = stringResource(it),
                        selected = selected,
                        leadingIcon = if (selected) Icons.Default.Check else null,
                        leadingIconTint = MaterialTheme.colorScheme.onPrimaryContainer,
                        enabled = true,
                        colors = if (selected) ProfileChipColors.selected else ProfileChipColors.unselected,
                        onClick = {
                            if (selected) Descriptions.removeGenre(it) else Descriptions.addGenre(it)
                        },
                    )
                }
            }
        }
    }
}
