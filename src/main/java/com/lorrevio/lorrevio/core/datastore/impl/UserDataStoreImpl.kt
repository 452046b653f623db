/*
 * Backs the user data store with an AndroidX DataStore, reading and updating on the injected IO
 * dispatcher. Every update also copies the saved tokens into FCMDebug.
 */
package com.lorrevio.lorrevio.core.datastore.impl

import androidx.datastore.core.DataStore
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.core.data.UserData
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class UserDataStoreImpl @Inject constructor(
    private val dataStore: DataStore<UserData>,
    private val dispatchers: CoroutineDispatchers,
) : UserDataStore {

    override val data: Flow<UserData>
        get() = dataStore.data.flowOn(dispatchers.io)

    /**
     * updateData returns the value actually persisted, so the tokens copied below come from the
     * stored result, not from the transform's input.
     */
    override suspend fun update(transform: (UserData) -> UserData): UserData = withContext(dispatchers.io) {
        val res = dataStore.updateData(transform)
        FCMDebug.fcm = res.fcmToken
        FCMDebug.userToken = res.token
        res
    }

}
