/*
 * Result codes for purchase validation, each with an Int value: OK is 0 and ConnectionError is 1.
 */
package com.lorrevio.lorrevio.utils

enum class ValidatePurchaseReturnCode(val value: Int) {
    OK(0),
    ConnectionError(1);
}
