/*
 * Stores lists of player events as text, reads them back and compares two event lists.
 * stringFromPlayerEvents writes one entry per event. playerEventsFromString rebuilds the list by
 * calling playerEventFromString repeatedly, passing each call the index returned by the one
 * before, until a call yields no event. Tempo events are stored as slider values, converted by
 * sliderValueFromTempo on writing and by tempoFromSliderValue on reading.
 */
@file:JvmName("PlayerEventKt")

package com.lorrevio.lorrevio.utils

import android.util.Log

///serializes the events as "type:time[:value]" entries, each one followed by '!'
fun stringFromPlayerEvents(playerEvents: List<PlayerEvent>) : String {
    // An empty list gives an empty string. The parser finds the end of each entry by its '!', so
    // the final entry needs the trailing one added after the loop.
    var eventsString = ""
    for (event in playerEvents) {
        var eventString = "${event.eventType().value}:${event.playerTimestamp}"
        if (event is TempoMovedEvent) {
            eventString += ":${sliderValueFromTempo(event.tempo)}"
        } else if (event is FermataEvent) {
            eventString += ":${event.duration}"
        }
        if (eventsString.isNotEmpty()) {
            eventsString += "!"
        }
        eventsString += eventString
    }
    if (eventsString.isNotEmpty()) {
        eventsString += "!"
    }
    return eventsString
}

///0:99:30!1:90!2:30:0!
fun playerEventFromString(eventString: String, index: Int): Pair<PlayerEvent?, Int> {
    // Returns the parsed event and the index just past its '!'. It returns null and -1 at the end
    // of the string, on a malformed or unknown entry, or on any parse exception. Example: "1:90!"
    // from index 0 reads type 1, finds '!' at 4, and gives ATempoEvent(90.0) and 5.
    return try {
        ///type:time:value!type:time!type:time:value!
        if (index >= eventString.length) {
            Pair(null, -1)
        } else {
            //read the type
            val typeValue = eventString.substring(index, index + 1).toInt()
            val colonIndex = index + 1
            if (typeValue == PlayerEventType.TempoMovedPlayerEventType.value) {
                //the time is followed by the slider value
                var nextColonIndex = eventString.indexOf(':', colonIndex + 1)
                if (nextColonIndex==-1) {
                    Pair(null, -1)
                } else {
                    val timeString = eventString.substring(colonIndex + 1, nextColonIndex)
                    val time = timeString.toDouble()
                    // Moves past the second colon so the value starts right after it; a colon at
                    // the very end of the string leaves no value.
                    nextColonIndex += 1
                    if (nextColonIndex>=eventString.length) {
                        Pair(null, -1)
                    } else {
                        val exclamationMarkIndex = eventString.indexOf('!', nextColonIndex)
                        if (exclamationMarkIndex == -1) {
                            Pair(null, -1)
                        } else {
                            val sliderValueString =
                                eventString.substring(nextColonIndex, exclamationMarkIndex)
                            val sliderValue = sliderValueString.toDouble()
                            val tempo = tempoFromSliderValue(sliderValue)
                            val event = TempoMovedEvent(time, tempo)
                            val newIndex = exclamationMarkIndex
                            Pair(event, newIndex + 1)
                        }
                    }
                }
            } else if (typeValue == PlayerEventType.ATempoPlayerEventType.value) {
                //only the time is there
                val exclamationMarkIndex = eventString.indexOf('!', colonIndex + 1)
                if (exclamationMarkIndex == -1) {
                    Pair(null, -1)
                } else {
                    val timeString =
                        eventString.substring(colonIndex + 1, exclamationMarkIndex)
                    val time = timeString.toDouble()
                    val event = ATempoEvent(time)
                    val newIndex = exclamationMarkIndex
                    Pair(event, newIndex + 1)
                }
            } else if (typeValue == PlayerEventType.FermataPlayerEventType.value) {
                //the time is followed by the duration
                var nextColonIndex = eventString.indexOf(':', colonIndex + 1)
                if (nextColonIndex==-1) {
                    Pair(null, -1)
                } else {
                    val timeString = eventString.substring(colonIndex + 1, nextColonIndex)
                    val time = timeString.toDouble()
                    nextColonIndex += 1
                    if (nextColonIndex>=eventString.length) {
                        Pair(null, -1)
                    } else {
                        val exclamationMarkIndex = eventString.indexOf('!', nextColonIndex)
                        if (exclamationMarkIndex == -1) {
                            Pair(null, -1)
                        } else {
                            val durationString =
                                eventString.substring(nextColonIndex, exclamationMarkIndex)
                            val duration = durationString.toDouble()
                            val event = FermataEvent(time, duration)
                            val newIndex = exclamationMarkIndex
                            Pair(event, newIndex + 1)
                        }
                    }
                }
            } else {
                Pair(null, -1)
            }
        }
    } catch (e: Exception) {
        Log.e("parse error", "error $e playerEventFromString")
        Pair(null, -1)
    }
}

/**
 * Parsing stops at the first entry that fails and keeps the events read before it; an empty string
 * gives an empty list.
 */
fun playerEventsFromString(eventsString: String): List<PlayerEvent> {
    val playerEvents = mutableListOf<PlayerEvent>()
    var result = playerEventFromString(eventsString, 0)
    var playerEvent = result.first
    var index = result.second
    while (playerEvent != null) {
        playerEvents.add(playerEvent)
        result = playerEventFromString(eventsString, index)
        playerEvent = result.first
        index = result.second
    }
    return playerEvents
}

/**
 * Events must match position by position, with exact equality of timestamps, tempos and durations.
 * Different event types at one position raise a cast failure, which is caught below and gives
 * false. Events of other types are not compared.
 */
fun comparePlayerEvents(events1: List<PlayerEvent>, events2: List<PlayerEvent>, tolerance: Double) : Boolean {

    if (events1.size != events2.size) {
        return false
    }

    try {
        var i = 0
        while (i < events1.size) {
            val event1 = events1[i]
            if (event1 is ATempoEvent) {
                val event2 = events2[i] as ATempoEvent
                if (event1.playerTimestamp != event2.playerTimestamp) {
                    return false
                }
            } else if (event1 is TempoMovedEvent) {
                val event2 = events2[i] as TempoMovedEvent
                if (event1.playerTimestamp != event2.playerTimestamp) {
                    return false
                }
                if (event1.tempo != event2.tempo) {
                    return false
                }
            } else if (event1 is FermataEvent) {
                val event2 = events2[i] as FermataEvent
                if (event1.playerTimestamp != event2.playerTimestamp) {
                    return false
                }
                if (event1.duration != event2.duration) {
                    return false
                }
            }

            i++
        }
    } catch (e: Exception) {
        Log.d("comparePlayerEvents", "error $e")
        return false
    }

    return true
}
