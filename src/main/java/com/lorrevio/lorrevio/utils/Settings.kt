/*
 * Constant key names, each string equal to its own constant's name.
 */
package com.lorrevio.lorrevio.utils

const val HasShownClearMarkersWarningKey = "HasShownClearMarkersWarningKey"

const val InstallationUUIDKey = "InstallationUUIDKey"

const val OfflineStreamTrackingKey = "OfflineStreamTrackingKey"
