/*
 * Draws a numeric PIN entry as one text field whose decoration shows a row of fixed-width boxes,
 * one per digit. The caller holds the value. Each edit goes through a wrapper that forwards it
 * only while it fits in pinLength, and that hides the soft keyboard once the length is reached.
 * The gap between boxes comes from the screen width, and the box at the current input length gets
 * a stronger border to mark where the next digit goes.
 */
package com.lorrevio.lorrevio.feature.verification.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.core.designsystem.theme.grayIron700
import com.lorrevio.lorrevio.core.designsystem.theme.textFieldBackground
import com.lorrevio.lorrevio.core.designsystem.theme.textFieldBorder

@Composable
fun PinInput(
    otpValue: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    pinLength: Int = 4,
    boxWidth: Int = 80,
    padding: Int = 16 * 2,
    boxShape: Shape = RoundedCornerShape(8.dp),
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Integer division in dp. For example, with a 360 screen, padding 32 and four 80-wide boxes,
    // the gap is (360 - 32 - 320) / 3 = 2.
    val spaceBetweenBoxes = (screenWidth - padding - (boxWidth * MAX_LENGTH)) / (MAX_LENGTH - 1)
    val keyboardController = LocalSoftwareKeyboardController.current

    // The keyboard offers digits only, and its action key shows Done.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.NumberPassword,
        imeAction = ImeAction.Done,
    )

    // Drops input beyond pinLength and hides the keyboard once the PIN is complete
    val enhancedOnValueChange: (String) -> Unit = remember(
        pinLength,
        onValueChange,
        keyboardController,
    ) {
        { value ->
            if (value.length <= pinLength) {
                onValueChange(value)
            }
            // This check runs even when the edit was rejected, so a longer pasted string hides the
            // keyboard but leaves the value unchanged. When no keyboard controller is available,
            // nothing is hidden.
            if (value.length >= pinLength && keyboardController != null) {
                keyboardController.hide()
            }
        }
    }

    // The decoration lambda ignores the inner text field it is given, so no caret or raw text is
    // drawn. Only the boxes below are visible.
    BasicTextField(
        value = otpValue,
        onValueChange = enhancedOnValueChange,
        modifier = modifier,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Positions past the current value show an empty string. For example, the value
                // "12" with pinLength 4 shows 1, 2, blank, blank.
                repeat(pinLength) { index ->
                    val char =
                        if (index >= otpValue.length) "" else otpValue[index].toString()
                    // The marked box is the one at index equal to the value's length, so "12"
                    // marks the third box. A full value has no box at that index, so no box is
                    // marked.
                    val isFocused = otpValue.length == index
                    Box(
                        modifier = Modifier
                            .width(boxWidth.dp)
                            .fillMaxHeight()
                            .clip(boxShape)
                            .background(color = MaterialTheme.colorScheme.textFieldBackground)
                            .border(
                                width = if (isFocused) 2.dp else 1.dp,
                                color = if (isFocused) grayIron700 else MaterialTheme.colorScheme.textFieldBorder,
                                shape = boxShape,
                            )
                            .padding(2.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = char,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.displayMedium,
                        )
                    }
                    // A spacer of the computed width follows every box, the last one included.
                    Spacer(Modifier.width(spaceBetweenBoxes.dp))
                }
            }
        },
    )
}

/**
 * This constant feeds only the gap calculation and does not change with pinLength.
 */
private const val MAX_LENGTH = 4
