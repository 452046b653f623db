/*
 * Error dialog text, made Parcelable so it can travel in a fragment's arguments Bundle.
 */
package com.lorrevio.lorrevio.main.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogArgs(
    val title: String,
    val description: String,
    val buttonText: String
) : Parcelable
