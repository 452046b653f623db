/*
 * Holds a marker's time, position, size and UUID, and converts it to and from text with '['
 * between the six fields; deserialize reads them back in the order serialize writes them.
 */
package com.lorrevio.lorrevio.utils

class MarkerSetting (val time: Double, val xPos: Double, val yPos: Double, val widthVal: Int, val heightVal: Int, val uuid: String) {

    companion object {
        //time[xPos[yPos[width[height[uuid
        fun deserialize(objectString: String): MarkerSetting {
            val split = objectString.split("[")
            val time = split[0].toDouble()
            val xPos = split[1].toDouble()
            val yPos = split[2].toDouble()
            val width = split[3].toInt()
            val height = split[4].toInt()
            val uuid = split[5]

            return MarkerSetting(time, xPos, yPos, width, height, uuid)
        }
    }

    fun serialize(): String {
        return "$time[$xPos[$yPos[$widthVal[$heightVal[$uuid"
    }

}
