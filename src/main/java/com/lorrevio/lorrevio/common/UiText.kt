/*
 * Text for the UI that is either a plain string or a string resource id, so view models can
 * produce messages without a Context and the screen resolves them when it shows them.
 */
package com.lorrevio.lorrevio.common

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data class DynamicString(val value: String) : UiText()

    data class StringResource(@StringRes val resId: Int) : UiText()

    @Composable
    fun asString(): String = when (this) {
        is DynamicString -> value
        is StringResource -> stringResource(resId)
    }

    fun asString(context: Context): String = when (this) {
        is DynamicString -> value
        is StringResource -> context.getString(resId)
    }
}
