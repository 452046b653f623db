/*
 * Provides four themed button variants that differ only in colors, border and label style, each
 * forwarding its click handler, text and modifier to LorreVioButton. Colors are read at
 * composition time from the color scheme of the enclosing MaterialTheme, including custom scheme
 * properties. Only PrimaryButton exposes an enabled flag and matching disabled colors.
 */
package com.lorrevio.lorrevio.core.designsystem.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme
import com.lorrevio.lorrevio.core.designsystem.theme.discourageBtnBorder
import com.lorrevio.lorrevio.core.designsystem.theme.discourageBtnText
import com.lorrevio.lorrevio.core.designsystem.theme.primaryBtnDisabled
import com.lorrevio.lorrevio.core.designsystem.theme.primaryTextDisabled
import com.lorrevio.lorrevio.core.designsystem.theme.tertiaryBtnBorder

@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {

    // When enabled is false the primaryBtnDisabled and primaryTextDisabled colors replace primary
    // and onPrimary.
    LorreVioButton(
        modifier = modifier,
        text = text,
        textStyle = MaterialTheme.typography.titleMedium,
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = MaterialTheme.colorScheme.primaryBtnDisabled,
            disabledContentColor = MaterialTheme.colorScheme.primaryTextDisabled
        )
    )
}

@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // Tertiary fill with a 1 dp tertiaryBtnBorder outline. No enabled argument is passed, so
    // callers cannot disable this variant.
    LorreVioButton(
        modifier = modifier,
        text = text,
        textStyle = MaterialTheme.typography.titleMedium,
        onClick = onClick,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = MaterialTheme.colorScheme.tertiary,
            contentColor = MaterialTheme.colorScheme.onTertiary
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.tertiaryBtnBorder),
    )
}

@Composable
fun DiscourageButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // With a transparent container, only the 1 dp discourageBtnBorder outline and the
    // discourageBtnText label are drawn, and the background behind the button shows through.
    LorreVioButton(
        modifier = modifier,
        text = text,
        textStyle = MaterialTheme.typography.titleMedium,
        onClick = onClick,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.discourageBtnText,
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.discourageBtnBorder)
    )
}

@Composable
fun OptionButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // Uses the smaller titleSmall style with secondary colors and no border, which sets it apart
    // from the titleMedium buttons above.
    LorreVioButton(
        modifier = modifier,
        text = text,
        textStyle = MaterialTheme.typography.titleSmall,
        onClick = onClick,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = MaterialTheme.colorScheme.secondary,
            contentColor = MaterialTheme.colorScheme.onSecondary
        ),
    )
}

// Compose Previews

@PreviewLightDarkTheme
@PreviewFontScale
@Composable
private fun Buttons() {
    // The preview is wrapped in LorreVioTheme so that the custom color scheme properties
    // resolve as they do in the app.
    LorreVioTheme(content = `ComposableSingletons$ButtonsKt`.`lambda-2`)
}
