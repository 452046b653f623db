/*
 * Backs the in-app review store with an AndroidX DataStore. Reads stream from it off the main
 * thread. Each update runs the transform through DataStore's updateData on the injected IO
 * dispatcher, then logs the saved value.
 */
package com.lorrevio.lorrevio.core.datastore.impl

import androidx.datastore.core.DataStore
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.core.data.InAppReviewPref
import com.lorrevio.lorrevio.core.datastore.InAppReviewStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber

class InAppReviewStoreImpl @Inject constructor(
    private val dataStore: DataStore<InAppReviewPref>,
    private val dispatchers: CoroutineDispatchers,
) : InAppReviewStore {

    /**
     * Uses the Dispatchers.IO constant, not the injected dispatchers that update uses.
     */
    override val data: Flow<InAppReviewPref>
        get() = dataStore.data.flowOn(Dispatchers.IO)

    override suspend fun update(transform: (InAppReviewPref) -> InAppReviewPref): InAppReviewPref = withContext(dispatchers.io) {
        // updateData applies transforms one at a time and returns the persisted result.
        val res = dataStore.updateData(transform)
        Timber.d(res.toString())
        res
    }
}
