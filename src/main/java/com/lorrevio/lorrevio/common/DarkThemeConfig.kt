/*
 * Theme choices: follow the system setting, or force light or dark.
 */
package com.lorrevio.lorrevio.common

enum class DarkThemeConfig {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK
}
