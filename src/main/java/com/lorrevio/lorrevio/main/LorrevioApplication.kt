/*
 * Application subclass whose onCreate only calls the superclass and adds nothing.
 */
package com.lorrevio.lorrevio.main

import android.app.Application

class LorrevioApplication: Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
