/*
 * Decodes a JSON reply whose single required field, return_code, is kept as text.
 */
package com.lorrevio.lorrevio.data.legacy.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReturnCodeDto(@SerialName("return_code") val returnCode: String)
