/*
 * Centered top bars that show the logo as their title. LogoTopBar adds a back arrow when onBack is
 * given and follows the caller's scroll behaviour; CloseTopBar puts a close button among the
 * trailing actions.
 */
package com.lorrevio.lorrevio.core.designsystem.topbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorrevio.lorrevio.core.designsystem.button.CloseButton
import com.lorrevio.lorrevio.core.designsystem.button.`ComposableSingletons$BackButtonKt`

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogoTopBar(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    CenterAlignedTopAppBar(
        title = Lambda1,
        modifier = modifier,
        navigationIcon = {
            if (onBack != null) {
                IconButton(onClick = onBack, content = `ComposableSingletons$BackButtonKt`.`lambda-1`)
            }
        },
        scrollBehavior = scrollBehavior,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloseTopBar(
    closeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CenterAlignedTopAppBar(
        title = Lambda2,
        modifier = modifier,
        actions = {
            CloseButton(onClick = closeClick, modifier = Modifier.padding(end = 16.dp))
        },
    )
}
