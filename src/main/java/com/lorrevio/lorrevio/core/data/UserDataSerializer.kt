/*
 * Converts UserData to and from UTF-8 JSON bytes for DataStore, always reading or writing the
 * whole value at once.
 */
package com.lorrevio.lorrevio.core.data

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.serialization.json.Json

class UserDataSerializer @Inject constructor(
    private val json: Json
) : Serializer<UserData>{

    /**
     * Built once per serializer, so its fcmToken stays fixed for that serializer instance.
     */
    override val defaultValue: UserData = UserData()

    override suspend fun readFrom(input: InputStream): UserData {
        // Only unreadable content falls back to a new instance, which carries a new random
        // fcmToken; I/O errors and cancellation are passed on to DataStore.
        return try {
            json.decodeFromString(
                deserializer = UserData.serializer(),
                string = input.readBytes().decodeToString()
            )
        } catch (e: IllegalArgumentException){
            // Unreadable stored data falls back to a fresh instance
            UserData()
        }
    }

    override suspend fun writeTo(t: UserData, output: OutputStream) {
        output.write(
            json.encodeToString(UserData.serializer(), t).encodeToByteArray()
        )
    }

}
