package com.lorrevio.lorrevio.host

import android.graphics.Path
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyPath

/**
 * Robolectric's legacy Path.op (java.awt Area) takes seconds for each Material button shape on
 * every layout pass; no test looks at outlines, so the op is skipped. Set for all tests in
 * robolectric.properties, so that every Path has this shadow.
 */
@Implements(Path::class, isInAndroidSdk = false)
class QuickPath : ShadowLegacyPath() {
    @Implementation
    override fun op(path1: Path, path2: Path, op: Path.Op): Boolean = true
}
