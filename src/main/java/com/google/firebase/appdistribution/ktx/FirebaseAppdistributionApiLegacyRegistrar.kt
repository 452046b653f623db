/*
 * Registers one library-version component with Firebase's component framework, so the
 * app-distribution ktx library reports its name and version; it provides no other components.
 */
package com.google.firebase.appdistribution.ktx

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

class FirebaseAppdistributionApiLegacyRegistrar : ComponentRegistrar {

    override fun getComponents(): List<Component<*>> {
        return listOf(
                LibraryVersionComponent.create("fire-appdistribution-ktx", "16.0.0-beta13"))
    }
}
