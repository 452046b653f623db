/*
 * Process-wide mutable holder for tokens copied from each user data update.
 */
package com.lorrevio.lorrevio.core.datastore.impl

object FCMDebug {
    var fcm = ""
    var userToken = ""
}
