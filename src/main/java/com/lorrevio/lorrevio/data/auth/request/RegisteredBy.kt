/*
 * Three registration methods, one enum constant each.
 */
package com.lorrevio.lorrevio.data.auth.request

/**
 * Marks how user was registered
 */
enum class RegisteredBy {
    /**
     * Lowercase constant names make name return lowercase strings.
     */
    email, google, apple
}
