/*
 * Renders a bordered button that runs the caller's action and then locks itself for sixty seconds.
 * A remembered CountDownTimer writes the remaining time into shared state each second, which the
 * label reads, and its finish callback unlocks the button.
 */
package com.lorrevio.lorrevio.feature.verification.component

import android.os.CountDownTimer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.core.designsystem.theme.getSheetTextFieldText

@Composable
fun ResendTimer(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    shape: Shape = RoundedCornerShape(4.dp),
    stroke: BorderStroke = BorderStroke(
        1.dp, MaterialTheme.colorScheme.primary
    )
) {
    // Label text shown only while the button is locked, in m:ss form, seeded with the full minute.
    val time = remember {
        mutableStateOf("1:00")
    }
    val enabled = remember {
        mutableStateOf(true)
    }
    val countDownTimer = remember {
        // Sixty seconds in one-second ticks; remembered so recomposition keeps the same timer
        // object.
        object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, split into minutes and seconds: 59000 ms gives "0:59" and
                // 7000 ms gives "0:07", since single-digit seconds get a leading zero.
                val currentTime = millisUntilFinished / 1000
                val currentMinute = currentTime / 60
                val currentSecond = currentTime % 60
                time.value = currentMinute.toString() +
                    ":" +
                    (
                            if (currentSecond > 9)
                                currentSecond.toString()
                            else
                                "0$currentSecond"
                            )
            }

            override fun onFinish() {
                enabled.value = true
            }
        }
    }
    DisposableEffect(countDownTimer) {
        onDispose {
            countDownTimer.cancel()
        }
    }
    // Keyed on onClick so a new caller lambda is picked up; the caller's action runs first, then
    // the countdown starts and the button locks.
    val onClickAndStart = remember(onClick) {
        {
            onClick()
            countDownTimer.start()
            enabled.value = false
        }
    }
    Button(
        onClick = onClickAndStart,
        modifier = modifier,
        enabled = enabled.value,
        shape = shape,
        colors = colors,
        border = stroke
    ) {
        // Plain label when enabled; otherwise the resource string with the remaining time as its
        // argument.
        Text(
            text = if (enabled.value)
                stringResource(R.string.resend_the_code)
            else
                stringResource(R.string.resend_the_code_arg, time.value),
            color = MaterialTheme.colorScheme.getSheetTextFieldText(),
            fontWeight = FontWeight.W400
        )
    }
}
