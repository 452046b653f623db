/*
 * Implements the legacy backend calls. Each method suspends, moves to the IO dispatcher from
 * CoroutineDispatchers, builds a request object or a key-value map, and hands the service call to
 * responseHandler.handleLegacy, which wraps the outcome in a NetworkResponse. Calls made on behalf
 * of a user first read a one-time snapshot of the stored token from UserDataStore. Every request
 * carries the shared staging text and the app's versionName from AppConfig. Most calls go through
 * legacy2Service, and only streamSongSecure3 uses legacy3Service. The methods share no mutable
 * state, so they can be called in any order.
 */
package com.lorrevio.lorrevio.data.legacy

import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.common.AppConfig
import com.lorrevio.lorrevio.common.CoroutineDispatchers
import com.lorrevio.lorrevio.core.datastore.UserDataStore
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.ResponseHandler
import com.lorrevio.lorrevio.data.legacy.dto.DownloadChoralStreamDto
import com.lorrevio.lorrevio.data.legacy.dto.ReturnCodeDto
import com.lorrevio.lorrevio.data.legacy.dto.ReturnCodeFileContentDto
import com.lorrevio.lorrevio.data.legacy.request.GetChoralShareRequest
import com.lorrevio.lorrevio.data.legacy.request.GetCustomVersionRequest
import com.lorrevio.lorrevio.data.legacy.request.SaveCustomVersionRequest
import com.lorrevio.lorrevio.data.legacy.request.StoreChoralShareRequest
import com.lorrevio.lorrevio.data.legacy.request.SubmitEmailRequest
import com.lorrevio.lorrevio.data.legacy.request.UpdateChoralSharesByMeRequest
import com.lorrevio.lorrevio.utils.AudioEngine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class LegacyRepositoryImpl @Inject constructor(
    private val legacy2Service: LegacySecure2Service,
    private val legacy3Service: LegacySecure3Service,
    private val dispatchers: CoroutineDispatchers,
    private val userDataStore: UserDataStore,
    private val responseHandler: ResponseHandler,
    private val appConfig: AppConfig
) : LegacyRepository {

    /**
     * This is computed once, when the repository is constructed, so a later change to
     * appConfig.isDebug is never seen. The value is sent as lowercase text; if isDebug is a
     * Boolean, true goes out as "true".
     */
    private val isStaging = appConfig.isDebug.toString().lowercase()

    /**
     * No user token is read here. The request holds only the email and the fixed key.
     */
    override suspend fun submitEmail(email: String): NetworkResponse<Unit> {
        return withContext(dispatchers.io) {
            responseHandler.handleLegacy {
                legacy2Service.submitEmail(
                    SubmitEmailRequest(
                        key = "YOUR_LEGACY_API_KEY",
                        email = email
                    )
                )
            }
        }
    }

    /**
     * The uuid is sent with two empty positional fields. Because the arguments are positional,
     * their order must match the constructor of GetCustomVersionRequest. No user token is read.
     */
    override suspend fun getCustomVersion(
        uuid: String,
    ): NetworkResponse<ReturnCodeFileContentDto> {
        return withContext(dispatchers.io) {
            responseHandler.handleLegacy {
                legacy2Service.getCustomVersion(
                    GetCustomVersionRequest(
                        uuid,
                        "",
                        "",
                        "YOUR_LEGACY_API_KEY",
                        isStaging,
                        appConfig.versionName
                    )
                )
            }
        }
    }

    /**
     * This builds exactly the same request and makes the same service call as getCustomVersion.
     */
    override suspend fun getCustomVersion3(
        uuid: String,
    ): NetworkResponse<ReturnCodeFileContentDto> {
        return withContext(dispatchers.io) {
            responseHandler
                .handleLegacy {
                    legacy2Service.getCustomVersion(
                        GetCustomVersionRequest(
                            uuid,
                            "",
                            "",
                            "YOUR_LEGACY_API_KEY",
                            isStaging,
                            appConfig.versionName,
                        )
                    )
                }
        }
    }

    override suspend fun updateAllChoralSharesByMe(
        allShares: String,
        purchase: Purchase?,
    ): NetworkResponse<ReturnCodeDto> {
        return withContext(dispatchers.io) {
            // first() suspends until the store emits once, takes that value and stops collecting.
            // The token is therefore a snapshot taken before the request, and it is not refreshed
            // if it changes during the call.
            val userToken = userDataStore.data.first().token

            responseHandler.handleLegacy {
                // allShares is passed through as one string. A null purchase sends purchaseToken
                // "nopurchase" and orderId "", so both fields are always present. A real
                // Purchase sends its own purchaseToken and orderId.
                legacy2Service.updateChoralSharesByMe(
                    UpdateChoralSharesByMeRequest(
                        userToken = userToken,
                        key = "YOUR_LEGACY_API_KEY",
                        appVersion = appConfig.versionName,
                        allShares = allShares,
                        purchaseToken = purchase?.purchaseToken ?: "nopurchase",
                        uzsandx = isStaging,
                        orderId = purchase?.orderId ?: ""
                    )
                )
            }
        }
    }

    /**
     * Unlike the share calls, the purchase token arrives here as a plain string from the caller.
     * It is sent unchanged alongside the stored user token.
     */
    override suspend fun saveCustomVersion(
        uuid: String,
        customVersion: String,
        purchaseToken: String,
    ): NetworkResponse<ReturnCodeDto> {
        return withContext(dispatchers.io) {
            val userToken = userDataStore.data.first().token
            responseHandler.handleLegacy {
                legacy2Service.saveCustomVersion(
                    SaveCustomVersionRequest(
                        userToken = userToken,
                        uuid = uuid,
                        customVersionString = customVersion,
                        purchaseToken = purchaseToken,
                        key = "YOUR_LEGACY_API_KEY",
                        uzsandx = isStaging,
                        appVersion = appConfig.versionName
                    )
                )
            }
        }
    }

    override suspend fun getChoralShare(uuid: String): NetworkResponse<ReturnCodeFileContentDto> {
        return withContext(dispatchers.io) {
            // Only the token is used from this snapshot of user data. choralShareData is sent
            // empty.
            val userData = userDataStore.data.first()

            responseHandler.handleLegacy {
                legacy2Service.getChoralShare(
                    GetChoralShareRequest(
                        userToken = userData.token,
                        uuid = uuid,
                        choralShareData = "",
                        receiptData = "YOUR_LEGACY_API_KEY",
                        key = "YOUR_LEGACY_API_KEY",
                        uzsandx = isStaging,
                        appVersion = appConfig.versionName
                    )
                )
            }
        }
    }

    /**
     * Purchase handling follows the same pattern as updateAllChoralSharesByMe. For example, a null
     * purchase yields "nopurchase" and "".
     */
    override suspend fun storeChoralShare(
        choralShareId: String,
        choralShareData: String,
        purchase: Purchase?,
    ): NetworkResponse<ReturnCodeDto> {
        return withContext(dispatchers.io) {
            val userToken = userDataStore.data.first().token
            responseHandler.handleLegacy {
                legacy2Service.storeChoralShare(
                    StoreChoralShareRequest(
                        userToken = userToken,
                        choralShareId = choralShareId,
                        choralShareData = choralShareData,
                        receiptData = "YOUR_LEGACY_API_KEY",
                        key = "YOUR_LEGACY_API_KEY",
                        uzsandx = isStaging,
                        appVersion = appConfig.versionName,
                        purchaseToken = purchase?.purchaseToken ?: "nopurchase",
                        orderId = purchase?.orderId ?: ""
                    )
                )
            }
        }
    }

    override suspend fun streamSongSecure2(
        songId: Int,
        shareUUID: String,
    ): NetworkResponse<DownloadChoralStreamDto> {
        return withContext(dispatchers.io) {
            // Both the name and the value of the extra map entry come from AudioEngine. They are
            // fetched anew on every call.
            val requestKey = AudioEngine.choralRequestKey()
            val requestKeyData = AudioEngine.choralRequestKeyData()

            // hashMapOf inserts the pairs in order. If requestKey equals one of the fixed names,
            // such as "uuid", its value replaces that entry. The map's iteration order is
            // unspecified. Values are typed Any because song-id stays an Int.
            val keyValueHashMap = hashMapOf<String, Any>(
                Pair("key", "YOUR_LEGACY_API_KEY"),
                Pair("song-id", songId),
                Pair("app-version", appConfig.versionName),
                Pair("uuid", shareUUID),
                Pair(requestKey, requestKeyData)
            )

            responseHandler.handleLegacy {
                legacy2Service.streamChoral(keyValueHashMap)
            }
        }
    }

    /**
     * This builds the same map as streamSongSecure2 but sends it through legacy3Service. The two
     * methods share no code, so any change to the map or its keys must be made in both.
     */
    override suspend fun streamSongSecure3(
        songId: Int,
        shareUUID: String,
    ): NetworkResponse<DownloadChoralStreamDto> {
        return withContext(dispatchers.io) {
            // As in streamSongSecure2, the dynamic key and its data are read at call time, before
            // the map is built.
            val requestKey = AudioEngine.choralRequestKey()
            val requestKeyData = AudioEngine.choralRequestKeyData()

            val keyValueHashMap = hashMapOf<String, Any>(
                Pair("key", "YOUR_LEGACY_API_KEY"),
                Pair("song-id", songId),
                Pair("app-version", appConfig.versionName),
                Pair("uuid", shareUUID),
                Pair(requestKey, requestKeyData)
            )

            responseHandler.handleLegacy {
                legacy3Service.streamChoral(keyValueHashMap)
            }
        }
    }
}
