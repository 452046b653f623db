@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.lorrevio.lorrevio.feature.editprofile

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorrevio.lorrevio.common.Descriptions
import com.lorrevio.lorrevio.common.Genres
import com.lorrevio.lorrevio.core.designsystem.chip.PrimaryFilterChip

/**
 * Chips for the currently selected descriptions; clicking one toggles it.
 */
internal val descriptionChips: @Composable FlowRowScope.() -> Unit = {
    Descriptions.selected.forEach { selectedDescription ->
        PrimaryFilterChip(
            onClick = { Descriptions.onTick(selectedDescription) },
            text = selectedDescription.title.asString(),
            modifier = Modifier,
        )
    }
}

/**
 * Chips for the currently selected genres; clicking one toggles it.
 */
internal val genreChips: @Composable FlowRowScope.() -> Unit = {
    Genres.selected.forEach { selectedGenre ->
        PrimaryFilterChip(
            onClick = { Genres.onTick(selectedGenre) },
            text = selectedGenre.title.asString(),
            modifier = Modifier,
        )
    }
}
