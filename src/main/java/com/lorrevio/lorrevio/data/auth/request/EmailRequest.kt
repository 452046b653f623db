/*
 * Serializable request body carrying a single email address.
 */
package com.lorrevio.lorrevio.data.auth.request

import kotlinx.serialization.Serializable

@Serializable
data class EmailRequest(val email: String)
