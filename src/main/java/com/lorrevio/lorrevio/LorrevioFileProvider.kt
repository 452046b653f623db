/*
 * Declares the app's own FileProvider subclass, which adds no behaviour of its own.
 */
package com.lorrevio.lorrevio

import androidx.core.content.FileProvider

class LorrevioFileProvider : FileProvider()
