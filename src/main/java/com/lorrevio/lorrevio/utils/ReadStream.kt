package com.lorrevio.lorrevio.utils

import java.io.InputStream

/**
 * Reads the whole stream as UTF-8 text.
 */
fun readStream(inputStream: InputStream): String {
    return inputStream.bufferedReader().use { it.readText() }
}
