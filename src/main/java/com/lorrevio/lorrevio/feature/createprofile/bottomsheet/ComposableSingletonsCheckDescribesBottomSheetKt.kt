/*
 * Renders one lazy-list row for the description at a given index in Descriptions.descriptions. The
 * row is a clickable card holding the title and a checkbox, and below it a single-line text field
 * that animates in only while that description is ticked. The card click and the checkbox both
 * call Descriptions.onTick with the same description. Text edits go through
 * Descriptions.onInputChange. All state that decides what is drawn lives in Descriptions; the
 * lambda only reads it and forwards events, keeping nothing of its own.
 */
package com.lorrevio.lorrevio.feature.createprofile.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorrevio.lorrevio.common.Description
import com.lorrevio.lorrevio.common.Descriptions
import com.lorrevio.lorrevio.core.designsystem.checkbox.PrimaryCheckBox
import com.lorrevio.lorrevio.core.designsystem.textfield.PrimaryTextField
import com.lorrevio.lorrevio.core.designsystem.textfield.PrimaryTextFieldDefaults
import com.lorrevio.lorrevio.core.designsystem.theme.primaryTextDisabled
import com.lorrevio.lorrevio.core.designsystem.theme.sheetTextFieldText

object `ComposableSingletons$CheckDescribesBottomSheetKt` {
  /**
   * The Int is the item index and must be valid for Descriptions.descriptions, because the list is
   * indexed directly with it.
   */
  internal val `lambda-1`: @Composable LazyItemScope.(Int) -> Unit =
      { index ->
            val description: Description = Descriptions.descriptions[index]
            Card(
                onClick = { Descriptions.onTick(description) },
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Color.Transparent)
            ) {
              Row(Modifier.padding(horizontal = 8.dp, vertical = 8.dp), Arrangement.Start,
                  Alignment.CenterVertically) {
                // The title colour follows the ticked state: sheetTextFieldText when ticked,
                // primaryTextDisabled when not.
                Text(description.title.asString(), color =
                    if(description.isTicked.value) MaterialTheme.colorScheme.sheetTextFieldText else
                      MaterialTheme.colorScheme.primaryTextDisabled, fontSize = 14.sp, lineHeight =
                    17.sp)
                // The weighted spacer takes all leftover width, which pushes the checkbox to the
                // right edge of the row.
                Spacer(Modifier.weight(1f))
                PrimaryCheckBox(description.isTicked.value, { Descriptions.onTick(description)
                    })
              }
              Spacer(Modifier.height(6.dp))
              // While isTicked is false the field is hidden with an animation; this lambda never
              // clears userInput, so earlier text is still there when the field reappears.
              AnimatedVisibility(description.isTicked.value) {
                val userInput: String = description.userInput.value
                val placeHolder: String = description.placeHolder.asString()
                val sheetColors: TextFieldColors =
                    PrimaryTextFieldDefaults.sheetColors()
                // The keyboard type is taken from each description, so different rows can open
                // different keyboards.
                val keyboardOptions = KeyboardOptions(keyboardType = description.keyboardType)
                PrimaryTextField(
                    onValueChange = { Descriptions.onInputChange(it, description) },
                    value = userInput,
                    placeholder = placeHolder,
                    null,
                    singleLine = true,
                    keyboardOptions = keyboardOptions,
                    colorScheme = sheetColors
                )
              }
            }
          }
}
