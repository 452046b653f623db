/*
 * Turns key names into notation image names, display text and transposed key names. Transposition
 * works on 36-entry lists of note names, three octaves of twelve, stored from high to low pitch.
 * getSignaturesArray picks one list by mode and by whether the key is F or a flat key,
 * getCenterPitch finds the key's slot in the middle octave, and getKeySignatureString steps from
 * that slot by the transposition. No state is kept: every call builds its lists and maps anew.
 */
package com.lorrevio.lorrevio.utils

import android.util.Log

object KeySignature {

    /**
     * Relative keys share one image because they carry the same accidentals: "D Minor" and "F
     * Major" both give "k1flat". Names must match a key exactly, case and hyphen included; any
     * other string gives "kcmajor".
     */
    fun imageNameForKeySignature(keySignature: String): String {
        val mapping = mapOf(
            "C Major" to "cmajor",
            "G Major" to "1sharp",
            "D Major" to "2sharps",
            "A Major" to "3sharps",
            "E Major" to "4sharps",
            "B Major" to "5sharps",
            "F-sharp Major" to "6sharps",
            "C-sharp Major" to "7sharps",
            "F Major" to "1flat",
            "B-flat Major" to "2flats",
            "E-flat Major" to "3flats",
            "A-flat Major" to "4flats",
            "D-flat Major" to "5flats",
            "G-flat Major" to "6flats",
            "C-flat Major" to "7flats",
            "A-flat Minor" to "7flats",
            "E-flat Minor" to "6flats",
            "B-flat Minor" to "5flats",
            "F Minor" to "4flats",
            "C Minor" to "3flats",
            "G Minor" to "2flats",
            "D Minor" to "1flat",
            "A Minor" to "cmajor",
            "E Minor" to "1sharp",
            "B Minor" to "2sharps",
            "F-sharp Minor" to "3sharps",
            "C-sharp Minor" to "4sharps",
            "G-sharp Minor" to "5sharps",
            "D-sharp Minor" to "6sharps",
            "A-sharp Minor" to "7sharps"
        )

        if (keySignature in mapping) {
            return "k${mapping[keySignature]}"
        }
        return "kcmajor"
    }

    /**
     * Spells the black keys D-flat, E-flat, G-flat, A-flat and B-flat. After reversal index 0 is
     * A-flat and index 35 is A, so a lower index is a higher pitch.
     */
    private fun getKeySignaturesMajorFlatText(): List<String> {
        return listOf(
            "A",
            "B-flat",
            "B",
            "C",
            "D-flat",
            "D",
            "E-flat",
            "E",
            "F",
            "G-flat",
            "G",
            "A-flat",
            "A",
            "B-flat",
            "B",
            "C",
            "D-flat",
            "D",
            "E-flat",
            "E",
            "F",
            "G-flat",
            "G",
            "A-flat",
            "A",
            "B-flat",
            "B",
            "C",
            "D-flat",
            "D",
            "E-flat",
            "E",
            "F",
            "G-flat",
            "G",
            "A-flat")
            .reversed()
    }

    /**
     * Uses C-sharp and F-sharp in place of D-flat and G-flat, keeping E-flat, A-flat and B-flat.
     */
    private fun getKeySignaturesMajorSharpText(): List<String>{
        return listOf(
            "A",
            "B-flat",
            "B",
            "C",
            "C-sharp",
            "D",
            "E-flat",
            "E",
            "F",
            "F-sharp",
            "G",
            "A-flat",
            "A",
            "B-flat",
            "B",
            "C",
            "C-sharp",
            "D",
            "E-flat",
            "E",
            "F",
            "F-sharp",
            "G",
            "A-flat",
            "A",
            "B-flat",
            "B",
            "C",
            "C-sharp",
            "D",
            "E-flat",
            "E",
            "F",
            "F-sharp",
            "G",
            "A-flat")
            .reversed()
    }

    /**
     * Spells the black keys C-sharp, E-flat, F-sharp, A-flat and B-flat.
     */
    private fun getKeySignaturesMinorFlatText(): List<String>{
        return listOf(
            "A",
            "B-flat",
            "B",
            "C",
            "C-sharp",
            "D",
            "E-flat",
            "E",
            "F",
            "F-sharp",
            "G",
            "A-flat",
            "A",
            "B-flat",
            "B",
            "C",
            "C-sharp",
            "D",
            "E-flat",
            "E",
            "F",
            "F-sharp",
            "G",
            "A-flat",
            "A",
            "B-flat",
            "B",
            "C",
            "C-sharp",
            "D",
            "E-flat",
            "E",
            "F",
            "F-sharp",
            "G",
            "A-flat")
            .reversed()
    }

    /**
     * Spells the black keys C-sharp, E-flat, F-sharp, G-sharp and B-flat.
     */
    private fun getKeySignaturesMinorSharpText(): List<String>{
        return listOf(
            "A",
            "B-flat",
            "B",
            "C",
            "C-sharp",
            "D",
            "E-flat",
            "E",
            "F",
            "F-sharp",
            "G",
            "G-sharp",
            "A",
            "B-flat",
            "B",
            "C",
            "C-sharp",
            "D",
            "E-flat",
            "E",
            "F",
            "F-sharp",
            "G",
            "G-sharp",
            "A",
            "B-flat",
            "B",
            "C",
            "C-sharp",
            "D",
            "E-flat",
            "E",
            "F",
            "F-sharp",
            "G",
            "G-sharp")
            .reversed()
    }

    /**
     * Any mode other than exactly "Major" counts as minor. The flat test ignores case, so "B-flat"
     * or "E-FLAT" chooses a flat list, as does "F"; all other keys, sharps included, choose a
     * sharp list.
     */
    fun getSignaturesArray(recordedKey: String, majorMinor: String): List<String> {
        if (majorMinor == "Major") {
            if (recordedKey == "F" || recordedKey.contains("flat", true)) {
                return getKeySignaturesMajorFlatText()
            } else {
                return getKeySignaturesMajorSharpText()
            }
        } else if (recordedKey == "F" || recordedKey.contains("flat", true)) {
            return getKeySignaturesMinorFlatText()
        } else {
            return getKeySignaturesMinorSharpText()
        }
    }

    /**
     * Returns the index of the second match, which is the occurrence in the middle octave of the
     * 36-entry list. If fewer than two matches exist it retries with the enharmonic spelling the
     * lists use, and otherwise falls back to 12.
     */
    fun getCenterPitch(signatures: List<String>, key: String): Int {
        var found = false
        for (i in signatures.indices) {
            if (signatures[i] == key) {
                if (found) {
                    return i
                } else {
                    found = true
                }
            }
        }
        // None of the mapped spellings is itself a key of the map, so the retry recurses at most
        // once before reaching the fallback.
        val enharmonic = enharmonicSpelling(key)
        if (enharmonic != null) {
            return getCenterPitch(signatures, enharmonic)
        }
        return 12
    }

    private fun enharmonicSpelling(key: String): String? {
        return mapOf(
            "D-sharp" to "E-flat",
            "A-sharp" to "B-flat",
            "C-flat" to "B"
        )[key]
    }

    fun getKeySignatureString(recordedKey: String, majorMinor: String, transposition: Int):String {
        val signaturesArray = getSignaturesArray(recordedKey, majorMinor)
        // Lists run from high to low pitch, so subtracting raises the pitch. For "D" Major the
        // sharp list holds D at 6, 18 and 30, so the center is 18, and a transposition of 2 gives
        // index 16, which is "E". The result must stay within 0 to 35 for the lookup below.
        val pitch = getCenterPitch(signaturesArray, recordedKey) - transposition
        if (pitch < 0) {
            Log.d("array error", "bad")
        }
        return signaturesArray[pitch]
    }

    /**
     * Replacement ignores case and covers every occurrence, so "F-sharp Minor" becomes "F# Minor"
     * and "B-flat" becomes "B♭".
     */
    fun keySignatureDisplay(keySignature: String): String {

        var keySigText = keySignature.replace("-flat","♭",true)
        keySigText = keySigText.replace("-sharp","#",true)
        return keySigText
    }

}
