/*
 * Holds two composable FlowRow bodies that show the selected descriptions and the selected genres
 * as filter chips. Both read the shared selection state in Descriptions and Genres and write back
 * through their onTick methods, so a chip's click changes the same collection the loop walks.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.lorrevio.lorrevio.feature.createprofile.component

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorrevio.lorrevio.common.Descriptions
import com.lorrevio.lorrevio.common.Genres
import com.lorrevio.lorrevio.core.designsystem.chip.PrimaryFilterChip

@Suppress("ktlint:standard:property-naming")
object ComposableSingletons {
  object ThirdPagerContentKt {
    /** Filter chips for the currently selected descriptions; a click toggles the description. */
    @JvmField
    var `lambda-1`: @Composable FlowRowScope.() -> Unit = {
      for (description in Descriptions.selected) {
        // Arguments are positional: the click handler, the label text, then a plain Modifier.
        PrimaryFilterChip(
          { Descriptions.onTick(description) },
          description.title.asString(),
          Modifier,
        )
      }
    }

    /** Filter chips for the currently selected genres; a click toggles the genre. */
    @JvmField
    var `lambda-2`: @Composable FlowRowScope.() -> Unit = {
      for (genre in Genres.selected) {
        PrimaryFilterChip(
          { Genres.onTick(genre) },
          genre.title.asString(),
          Modifier,
        )
      }
    }
  }
}
