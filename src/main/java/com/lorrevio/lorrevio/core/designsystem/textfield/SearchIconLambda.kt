/*
 * Draws the search icon at 16 dp in the grayIron500 tint, kept as a reusable composable value.
 */
package com.lorrevio.lorrevio.core.designsystem.textfield

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.common.LorrevioIcons
import com.lorrevio.lorrevio.core.designsystem.theme.grayIron500

/**
 * Stored as a lambda value, so the same instance can be passed straight to any slot taking
 * composable content.
 */
internal val searchIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(LorrevioIcons.search),
        contentDescription = "SearchIcon",
        modifier = Modifier.size(16.dp),
        tint = grayIron500,
    )
}
