/*
 * Singleton that publishes overlay messages to collectors of buffer. The MutableSharedFlow has no
 * replay and no extra buffer. emit suspends until every current subscriber has received the value,
 * and a value emitted while nobody collects is dropped. The two helpers build the same OverlayData
 * and differ only in the default description.
 */
package com.lorrevio.lorrevio.common

import com.lorrevio.lorrevio.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object OverlayManager {
    private val _buffer = MutableSharedFlow<OverlayData>()
    val buffer: SharedFlow<OverlayData> = _buffer.asSharedFlow()

    suspend fun errorOverlay(
        title: UiText = UiText.DynamicString(""),
        description: UiText = UiText.StringResource(R.string.unknown_error),
        action: UiText = UiText.StringResource(R.string.ok)
    ) {
        val data = OverlayData(title, description, action)
        _buffer.emit(data)
    }

    suspend fun successOverlay(
        title: UiText = UiText.DynamicString(""),
        description: UiText = UiText.StringResource(R.string.operation_successful),
        action: UiText = UiText.StringResource(R.string.ok)
    ) {
        val data = OverlayData(title, description, action)
        _buffer.emit(data)
    }
}
