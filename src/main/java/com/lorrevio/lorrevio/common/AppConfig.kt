/*
 * Groups build and device settings, from the base URL to the device model, into one immutable
 * value.
 */
package com.lorrevio.lorrevio.common

data class AppConfig(
    val baseUrl: String,
    val isDebug: Boolean,
    val versionCode: Int,
    val versionName: String,
    val applicationId: String,
    val fileProvider: String,
    val model: String,
    val brand: String
)
