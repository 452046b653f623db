/*
 * Constant key names, each string equal to its own constant's name, and the Settings object that
 * keeps the app's preferences under them in the default SharedPreferences.
 */
package com.lorrevio.lorrevio.utils

import android.content.Context
import androidx.preference.PreferenceManager
import com.lorrevio.lorrevio.database.Database
import com.lorrevio.lorrevio.database.SearchSortType
import java.util.UUID

const val HasShownClearMarkersWarningKey = "HasShownClearMarkersWarningKey"

const val InstallationUUIDKey = "InstallationUUIDKey"

const val OfflineStreamTrackingKey = "OfflineStreamTrackingKey"

const val IntroShownKey = "IntroShownKey"

const val SubmitEmailShownKey = "SubmitEmailShownKey"

const val SortSettingKey = "SortSettingKey"

const val CountdownInfoShownKey = "CountdownInfoShownKey"

const val ShowKeySignatureLabelKey = "ShowKeySignatureLabelKey"

object Settings {
    private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    private fun getFlag(context: Context, key: String) = prefs(context).getBoolean(key, false)

    private fun setFlag(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun getIntroShown(context: Context) = getFlag(context, IntroShownKey)
    fun setIntroShown(context: Context, shown: Boolean) = setFlag(context, IntroShownKey, shown)

    fun getSubmitEmailShown(context: Context) = getFlag(context, SubmitEmailShownKey)
    fun setSubmitEmailShown(context: Context, shown: Boolean) = setFlag(context, SubmitEmailShownKey, shown)

    fun getCountdownInfoShown(context: Context) = getFlag(context, CountdownInfoShownKey)
    fun setCountdownInfoShown(context: Context, shown: Boolean) = setFlag(context, CountdownInfoShownKey, shown)

    fun getShowKeySignatureLabel(context: Context) = getFlag(context, ShowKeySignatureLabelKey)
    fun setShowKeySignatureLabel(context: Context, show: Boolean) = setFlag(context, ShowKeySignatureLabelKey, show)

    fun getSortSetting(context: Context): SearchSortType {
        return Database.searchSortTypeFromInt(prefs(context).getInt(SortSettingKey, SearchSortType.GreaterWork.value))
    }

    fun saveSortSetting(context: Context, sortType: SearchSortType) {
        prefs(context).edit().putInt(SortSettingKey, sortType.value).apply()
    }

    /**
     * Made once, on the first call, and kept from then on.
     */
    fun getInstallationUUID(context: Context): String {
        prefs(context).getString(InstallationUUIDKey, null)?.let { return it }
        val uuid = UUID.randomUUID().toString()
        prefs(context).edit().putString(InstallationUUIDKey, uuid).apply()
        return uuid
    }

    /**
     * The recorded offline streams; with clear set, the record is emptied once read.
     */
    fun getOfflineStreams(context: Context, clear: Boolean): List<String> {
        val streams = prefs(context).getString(OfflineStreamTrackingKey, "")!!.split(",").filter { it.isNotEmpty() }
        if (clear) prefs(context).edit().remove(OfflineStreamTrackingKey).apply()
        return streams
    }

    fun stringFromStreams(streams: List<String>): String {
        return streams.joinToString(",")
    }
}
