/*
 * Parses ISO-8601 period strings and returns a single field; bad input makes Period.parse throw.
 */
package com.lorrevio.lorrevio.common

import java.time.Period

object DateTime {

    /**
     * Returns only the days field, without normalizing: "P1M" gives 0, while "P1W" gives 7.
     */
    fun iso8601ToDays(date: String): Int{

        val period = Period.parse(date)

        return period.days
    }

    fun iso8601ToMonth(date: String): Int{

        val period = Period.parse(date)

        return period.months
    }
}
