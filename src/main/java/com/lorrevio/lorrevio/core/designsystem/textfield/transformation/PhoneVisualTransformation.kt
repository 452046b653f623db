/*
 * Formats up to eleven raw digits for display as a phone number. It prefixes a plus sign and
 * inserts a space after the first and fourth digits and a hyphen after the seventh and ninth. The
 * stored text keeps only the digits, and an OffsetMapping converts cursor positions between the
 * digit string and the decorated string.
 */
package com.lorrevio.lorrevio.core.designsystem.textfield.transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import timber.log.Timber

class PhoneVisualTransformation: VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Only the first eleven characters are shown, and anything past index 10 is dropped from
        // the display.
        val trimmed = if (text.length >= 11) text.text.substring(0..10) else text.text
        var out = "+"
        // For example, "12345678901" becomes "+1 234 567-89-01", which is sixteen characters:
        // eleven digits, the plus sign and four separators.
        for (i in trimmed.indices) {
            out += trimmed[i]
            if (i == 0 || i == 3) out += " "
            if (i == 6 || i == 8) out += "-"
        }
        // Logs the trimmed length, the output length and the trimmed text under the TrimmedDebug
        // tag each time the text is filtered.
        Timber.tag("TrimmedDebug").d("len ${trimmed.length}")
        Timber.tag("TrimmedDebug").d("out len ${out.length}")
        Timber.tag("TrimmedDebug").d("trimmed $trimmed")

        val phoneNumberOffsetTranslator = object : OffsetMapping {
            // Adds the number of characters inserted before the given digit offset: the plus sign,
            // then one more for each separator already passed. For example, offset 7 falls in the
            // <= 8 branch and maps to 11, just past the hyphen after the seventh digit.
            override fun originalToTransformed(offset: Int): Int {
                if (offset > trimmed.length) return out.length
                if (offset == 0) return 1
                if (offset == 1) return offset + 1
                if (offset <= 3) return offset + 2
                if (offset <= 6) return offset + 3
                if (offset <= 8) return offset + 4
                return offset + 5
            }

            // Undoes originalToTransformed by subtracting the characters inserted up to the given
            // display position. A position on the plus sign maps back to 0, and position 7 maps
            // back to 4.
            override fun transformedToOriginal(offset: Int): Int {
                if (offset <= 1) return 0
                if (offset <= 2) return offset - 1
                if (offset <= 6) return offset - 2
                if (offset <= 10) return offset - 3
                if (offset <= 13) return offset - 4
                if (offset <= 16) return offset - 5
                return offset - 6
            }
        }

        return TransformedText(AnnotatedString(out), phoneNumberOffsetTranslator)
    }
}
