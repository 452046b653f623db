/*
 * Supplies a lazy-list item that is a spacer as tall as the bottom inset of the navigation bars.
 * The list's final content can then scroll clear of the system navigation bar instead of ending
 * underneath it.
 */
package com.lorrevio.lorrevio.feature.createprofile.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object `ComposableSingletons$CountryBottomSheetKt` {
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit =
      {
        val navigationBarsBottomPadding: Dp = WindowInsets.Companion
            .navigationBars.asPaddingValues()
            .calculateBottomPadding()
        Spacer(Modifier.height(navigationBarsBottomPadding))
      }
}
