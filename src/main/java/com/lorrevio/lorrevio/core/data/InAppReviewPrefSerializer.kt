/*
 * Converts InAppReviewPref to and from UTF-8 JSON bytes for DataStore, always reading or writing
 * the whole value at once.
 */
package com.lorrevio.lorrevio.core.data

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.serialization.json.Json

class InAppReviewPrefSerializer @Inject constructor(
    private val json: Json
) : Serializer<InAppReviewPref> {

    override val defaultValue: InAppReviewPref = InAppReviewPref()

    override suspend fun readFrom(input: InputStream): InAppReviewPref {
        return try {
            json.decodeFromString(
                deserializer = InAppReviewPref.serializer(),
                string = input.readBytes().decodeToString()
            )
        } catch (e: IllegalArgumentException) {
            // Unreadable stored data falls back to the default state; I/O errors and cancellation
            // are passed on to DataStore
            InAppReviewPref()
        }
    }

    override suspend fun writeTo(t: InAppReviewPref, output: OutputStream) {
        output.write(
            json.encodeToString(InAppReviewPref.serializer(), t).encodeToByteArray()
        )
    }
}
