/*
 * Supplies IO, default and main dispatchers through one interface, so callers can swap them.
 */
package com.lorrevio.lorrevio.common

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineDispatchers {
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val main: CoroutineDispatcher
}
