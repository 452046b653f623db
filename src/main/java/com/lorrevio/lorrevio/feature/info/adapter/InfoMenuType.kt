/*
 * Info-menu row kinds, each carrying a distinct fixed integer code.
 */
package com.lorrevio.lorrevio.feature.info.adapter

enum class InfoMenuType(val viewType: Int){
    HEADER(0), ITEM(1), BLANK(2), LINK_WITH_DIVIDER(3), LINK_WITHOUT_DIVIDER(4)
}
