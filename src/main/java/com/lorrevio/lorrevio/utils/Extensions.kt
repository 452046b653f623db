/*
 * Converts a Boolean to 1 or 0, used when writing the edit-controls flag into a share code.
 */
package com.lorrevio.lorrevio.utils

fun Boolean.toInt() = if (this) 1 else 0
