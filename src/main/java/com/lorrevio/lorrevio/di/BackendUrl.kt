/*
 * The one setting that points the app at another backend: when the Java system property
 * lorrevio.backend is set (for example http://127.0.0.1:8765), backendUrl swaps a server URL's
 * scheme, host and port for the setting's and keeps the URL's path; unset, the URL is returned as
 * given. Used where the base URLs are defined.
 */
package com.lorrevio.lorrevio.di

import java.net.URI

const val BACKEND_PROPERTY = "lorrevio.backend"

fun backendUrl(url: String): String {
    val backend = System.getProperty(BACKEND_PROPERTY)?.trim()
    if (backend.isNullOrEmpty()) return url
    val target = URI(backend)
    val given = URI(url)
    return URI(target.scheme, null, target.host, target.port, given.path, given.query, null).toString()
}
