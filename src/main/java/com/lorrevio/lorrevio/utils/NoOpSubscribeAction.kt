/*
 * A shared action that does nothing, passed where a subscribe callback is required.
 */
package com.lorrevio.lorrevio.utils

internal object NoOpSubscribeAction
    : () -> Unit {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Internal and Private Methods
    override fun invoke() {}
}
