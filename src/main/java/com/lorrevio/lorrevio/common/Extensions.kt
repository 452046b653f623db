/*
 * Small Android helpers for opening a URL with a view intent, checking the SDK level or a runtime
 * permission, and hiding the soft keyboard. Failures are swallowed: a URL with no app to handle it
 * is only logged, and a failed keyboard hide returns false.
 */
package com.lorrevio.lorrevio.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import timber.log.Timber

fun Context.openUrl(appURL: String) {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(appURL)

    try {
        ContextCompat.startActivity(this, intent, null)
    } catch (e: Exception) { //app doesn't exist or no client available to support url
        Timber.tag("openUrl").e("openUrl: $e")
    }
}

fun isAtLeastSdkVersion(version: Int): Boolean = Build.VERSION.SDK_INT >= version

fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Returns the manager's result, or false if a RuntimeException is thrown. That covers a null
 * service or a failed cast to InputMethodManager.
 */
fun View.hideKeyboard() = try {
    context.getSystemService(Activity.INPUT_METHOD_SERVICE).let {
        it as InputMethodManager
        it.hideSoftInputFromWindow(windowToken, 0)
    }
} catch (e: RuntimeException) {
    false
}
