/*
 * Generic conversion contract; map suspends, so implementations may do I/O.
 */
package com.lorrevio.lorrevio.common

interface Mapper<FROM, TO> {
    suspend fun map(from: FROM): TO
}
