/*
 * Generic store contract: collect data as a flow, and change it by passing a function from the
 * current value to the new one, which returns what was stored.
 */
package com.lorrevio.lorrevio.core.datastore.base

import kotlinx.coroutines.flow.Flow

interface BaseDataStore<T> {
    /**
     * The current data
     */
    val data: Flow<T>

    /**
     * Update the data
     * @param transform Function that transforms the value of the current state and returns the new value
     * @return Updated Value
     */
    suspend fun update(transform: (T) -> T): T
}
