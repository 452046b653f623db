/*
 * Decodes a JSON reply carrying file contents, an error message and two database modification
 * times.
 */
package com.lorrevio.lorrevio.data.legacy.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five keys are required strings, so a reply missing any key fails to decode.
 */
@Serializable
data class DownloadChoralStreamDto(
    @SerialName("return_code")   val returnCodeString: String,
    @SerialName("error_message")   val errorMessage: String,
    @SerialName("file_contents")   val fileContents: String,
    @SerialName("current_database_mod_time")   val dbModTime: String,
    @SerialName("current_choral_database_mod_time")   val choralDbModTime: String
)
