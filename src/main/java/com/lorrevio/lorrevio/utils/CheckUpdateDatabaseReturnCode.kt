/*
 * Two result codes, OK or ConnectionError, for the database update check.
 */
package com.lorrevio.lorrevio.utils

enum class CheckUpdateDatabaseReturnCode {
    OK,
    ConnectionError
}
