/*
 * Defines two modal dialogs. ErrorDialog is a thin wrapper that hands its arguments to
 * PrimaryDialog, with the title and button text defaulting to string resources.
 * SubscriptionsDialog builds its own card with a title, a description, a tappable site link and a
 * full-width close button. Neither dialog hides itself: every dismissal path only calls the
 * caller's onDismissRequest, so the caller must hold the visibility state and stop composing the
 * dialog when that callback fires.
 */
package com.lorrevio.lorrevio.core.designsystem.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.lorrevio.lorrevio.R
import com.lorrevio.lorrevio.common.openUrl
import com.lorrevio.lorrevio.core.designsystem.theme.Primary400
import timber.log.Timber

/**
 * website is only the text shown in the link and url is only what a tap opens, so editing one
 * leaves the other unchanged; the shown text ends with a period that url does not have.
 */
private const val website = "www.sample-site.example."
private const val url = "https://www.sample-site.example"

/**
 * Only description is required. The title and buttonText defaults are read through stringResource
 * during composition, so they follow the current locale.
 */
@Composable
fun ErrorDialog(
    onDismissRequest: () -> Unit,
    description: String,
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.error),
    buttonText: String = stringResource(id = R.string.close)
) {
    PrimaryDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        title = title,
        description = description,
        buttonText = buttonText
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionsDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With dismissOnClickOutside set to true, a tap on the scrim outside the card calls
    // onDismissRequest, the same callback the close button uses.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        properties = DialogProperties(dismissOnClickOutside = true)
    ) {
        // The 16.dp horizontal padding keeps the card off the edges of the dialog window; the
        // 20.dp corner radius is set on the card itself.
        Card(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            )
        ) {
            // Only the top is padded, so the divider and the close button at the bottom reach the
            // card's edges.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.subscriptions),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The explicit fontSize, lineHeight, weight, family and spacing here override
                // those same fields of bodyLarge, which supplies only the rest of the style.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 32.dp),
                    text = stringResource(id = R.string.subscriptions_description),
                    style = MaterialTheme.typography.bodyLarge,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily.Default,
                    color = MaterialTheme.colorScheme.onSurface,
                    letterSpacing = 0.5.sp,
                    textAlign = TextAlign.Center,
                )

                // The context is captured while composing because the click lambda below runs
                // outside composition, where LocalContext cannot be read.
                val context = LocalContext.current

                // The "Website" annotation covers the whole link text, and pop() closes it. The
                // onClick below ignores the tapped offset and never reads the annotation, so a tap
                // anywhere on this text opens url.
                val annotatedText = buildAnnotatedString {
                    pushStringAnnotation("Website", "click")
                    withStyle(
                        SpanStyle(
                            color = Primary400,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(website)
                    }
                    pop()
                }

                Spacer(modifier = Modifier.height(4.dp))

                // The style copies the description's typography, so the link matches that text and
                // differs only in the colour and underline set in the span.
                ClickableText(text = annotatedText,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily.Default,
                        color = MaterialTheme.colorScheme.onSurface,
                        letterSpacing = 0.5.sp,
                        textAlign = TextAlign.Center,
                    ),
                    onClick = {
                        Timber.tag("DialogDebug").d("Subscriptions")
                        context.openUrl(url)
                    })

                Spacer(modifier = Modifier.height(16.dp))

                HorizontalDivider(thickness = Dp.Hairline)
                // The zero corner radius and the empty contentPadding make the button a flat 54.dp
                // bar across the full card width under the hairline divider. Its "Close" label is
                // a literal string, while ErrorDialog's button text comes from a resource.
                TextButton(onClick = onDismissRequest,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp),
                    shape = RoundedCornerShape(0.dp),
                    contentPadding = PaddingValues(),
                    content = {
                        Text(
                            text = "Close",
                            style = MaterialTheme.typography.labelLarge,
                            modifier = Modifier
                        )
                    }
                )
            }
        }
    }
}
