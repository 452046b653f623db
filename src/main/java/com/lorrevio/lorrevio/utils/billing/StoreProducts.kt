/*
 * Maps store product id strings to enum entries so billing code compares products by entry, not by
 * raw string.
 */
package com.lorrevio.lorrevio.utils.billing

enum class StoreProducts(val id : String) {
    Unknown("Unknown"),
    SubMonthly("com.lorrevio.sub.prmonthly"),
    ChoralDirector("com.lorrevio.sub.choraldirector"),
    ;
    companion object {
        /**
         * Any id that matches no product returns Unknown instead of throwing.
         */
        fun toProduct(id : String) : StoreProducts {
            return when (id) {
                SubMonthly.id -> SubMonthly
                ChoralDirector.id -> ChoralDirector
                else -> Unknown
            }
        }
    }
}
