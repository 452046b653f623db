/*
 * Provides the item lambdas for a genre checklist in a lazy list: one row per entry of
 * Genres.genres, then an Other row, then a fixed bottom spacer. Selection state lives entirely in
 * Genres. Genre rows toggle through Genres.onTick, the Other row negates Genres.isOtherChecked,
 * and the free-text field writes straight into Genres.otherText. `lambda-3` passes `lambda-2` as
 * its AnimatedVisibility content, so the text field exists only while Other is ticked.
 */
package com.lorrevio.lorrevio.feature.createprofile.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.Genre
import com.lorrevio.lorrevio.common.Genres
import com.lorrevio.lorrevio.core.designsystem.checkbox.PrimaryCheckBox
import com.lorrevio.lorrevio.core.designsystem.textfield.PrimaryTextField
import com.lorrevio.lorrevio.core.designsystem.textfield.PrimaryTextFieldDefaults
import com.lorrevio.lorrevio.core.designsystem.theme.primaryTextDisabled
import com.lorrevio.lorrevio.core.designsystem.theme.sheetTextFieldText

object `ComposableSingletons$GenresBottomSheetKt` {
  /**
   * The index must be valid for Genres.genres. Clicking the whole row and clicking the checkbox
   * both call onTick with the same genre.
   */
  internal val `lambda-1`: @Composable LazyItemScope.(Int) -> Unit =
      { index ->
            val genre: Genre = Genres.genres[index]
            Row(Modifier.clickable { Genres.onTick(genre) }.padding(8.dp),
                Arrangement.Start, Alignment.CenterVertically) {
              Text(genre.title.asString(), color = if(genre.isTicked.value)
                  MaterialTheme.colorScheme.sheetTextFieldText else
                  MaterialTheme.colorScheme.primaryTextDisabled, fontSize = 14.sp, lineHeight =
                  17.sp)
              Spacer(Modifier.weight(1f))
              PrimaryCheckBox(genre.isTicked.value, { Genres.onTick(genre) })
            }
          }

  /**
   * isError holds while otherText is empty or only whitespace. For example, "  " shows the
   * genre_cannot_be_blank message, and typing any non-space character removes it. Every keystroke
   * replaces Genres.otherText with the new full value.
   */
  internal val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit =
      {
            val sheetColors: TextFieldColors = PrimaryTextFieldDefaults.sheetColors()
            PrimaryTextField(
                onValueChange = { Genres.otherText = it },
                value = Genres.otherText,
                placeholder = stringResource(R.string.enter_genres),
                null,
                isError = Genres.otherText.isBlank(),
                errorText = stringResource(R.string.genre_cannot_be_blank),
                singleLine = true,
                colorScheme = sheetColors
            )
          }

  /**
   * The row click and the checkbox both negate isOtherChecked, so one tap flips it exactly once.
   */
  internal val `lambda-3`: @Composable LazyItemScope.() -> Unit =
      {
        Row(Modifier.clickable { Genres.isOtherChecked =
            !Genres.isOtherChecked }.padding(8.dp), Arrangement.Start, Alignment.CenterVertically) {
          Text(stringResource(R.string.other), color = if(Genres.isOtherChecked)
              MaterialTheme.colorScheme.sheetTextFieldText else
              MaterialTheme.colorScheme.primaryTextDisabled, fontSize = 14.sp, lineHeight =
              17.sp)
          Spacer(Modifier.weight(1f))
          PrimaryCheckBox(Genres.isOtherChecked, { Genres.isOtherChecked = !Genres.isOtherChecked
              })
        }
        Spacer(Modifier.height(6.dp))
        AnimatedVisibility(Genres.isOtherChecked, content = `lambda-2`)
      }

  /**
   * A blank 64 dp item that adds that much empty space where it sits in the list.
   */
  internal val `lambda-4`: @Composable LazyItemScope.() -> Unit =
      {
        Spacer(Modifier.height(64.dp))
      }
}
