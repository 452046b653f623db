/*
 * Ends the signed-in session. logout is a plain function, so it can be called from view models
 * and from suspend code alike; the work runs in the background.
 */
package com.lorrevio.lorrevio.data.usecase

interface LogoutUseCase {
    fun logout()
}
