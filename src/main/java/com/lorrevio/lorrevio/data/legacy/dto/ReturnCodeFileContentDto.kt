/*
 * Decodes a reply of file contents plus a return code read as an integer, not as text.
 */
package com.lorrevio.lorrevio.data.legacy.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReturnCodeFileContentDto(
    @SerialName("return_code") val returnCode: Int,
    @SerialName("file_contents") val fileContents: String,
)
