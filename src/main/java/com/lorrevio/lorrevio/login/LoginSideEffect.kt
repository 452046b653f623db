/*
 * One-shot events from LoginViewModel to the login screen, sent through its sideEffect flow.
 */
package com.lorrevio.lorrevio.login

sealed interface LoginSideEffect
