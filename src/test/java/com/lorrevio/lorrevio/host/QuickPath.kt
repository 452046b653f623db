package com.lorrevio.lorrevio.host

import android.graphics.Path
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.GraphicsShadowPicker
import org.robolectric.shadows.ShadowLegacyPath
import org.robolectric.shadows.ShadowNativePath

/**
 * Robolectric's legacy Path.op (java.awt Area) takes seconds for each Material button shape on
 * every layout pass; no test looks at outlines, so the op is skipped. Set for all tests in
 * robolectric.properties; its picker gives it to the legacy graphics mode only, so that the start
 * command's native graphics keep Robolectric's native Path.
 */
@Implements(Path::class, isInAndroidSdk = false, shadowPicker = QuickPath.Picker::class)
class QuickPath : ShadowLegacyPath() {
    @Implementation
    override fun op(path1: Path, path2: Path, op: Path.Op): Boolean = true

    class Picker : GraphicsShadowPicker<Any>(QuickPath::class.java, ShadowNativePath::class.java)
}
