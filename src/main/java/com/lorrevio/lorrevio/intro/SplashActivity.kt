/*
 * Entry screen that only forwards to IntroActivity and finishes itself, so the back stack does not
 * return to it. Hilt fills userDataStore during super.onCreate.
 */
package com.lorrevio.lorrevio.intro

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var userDataStore: UserDataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.BLACK
        startActivity(Intent(this, IntroActivity::class.java))
        finish()
    }

    /**
     * Pressing OK finishes the activity and ends the process with System.exit(0). Touching outside
     * the dialog does not dismiss it.
     */
    fun alert(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setNeutralButton("OK") { di, i  ->
            finish()
            System.exit(0)
        }
        val alertDialog = builder.create()
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }
}
