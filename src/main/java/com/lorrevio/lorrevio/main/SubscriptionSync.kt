/*
 * Empty object that serves as the monitor for synchronized subscription-state blocks.
 */
package com.lorrevio.lorrevio.main

object SubscriptionSync {
}
