/*
 * Holds version numbers, version name and version code as read-only values.
 */
package com.lorrevio.lorrevio.utils

class AppInfo(val majorVersion: Int, val minorVersion: Int, val revision: Int, val versionName: String, val versionCode: Int)
