/*
 * Holds a marked section as a type number and the UUIDs of its two bounding markers, and converts
 * it to and from text with '[' between the three fields.
 */
package com.lorrevio.lorrevio.utils

class MarkedSectionSetting(val type: Int, val leftMarkerUUID: String, val rightMarkerUUID: String){

    companion object {
        //type[uuidleftMarker[uuidRightMarker
        fun deserialize(objectString: String, markers: List<MarkerSetting>): MarkedSectionSetting {
            val split = objectString.split("[")
            val type = split[0].toInt()
            val leftMarkerID = split[1]
            val rightMarkerID = split[2]

            return MarkedSectionSetting(type, leftMarkerID, rightMarkerID)
        }
    }

    fun serialize(): String {
        return "$type[$leftMarkerUUID[$rightMarkerUUID"
    }
}
