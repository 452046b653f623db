/*
 * Declares the calls the app makes to the legacy secure endpoints and wraps every result in
 * NetworkResponse, so callers handle success and failure through one type. Writes of shares and
 * custom versions take a Google Play Billing purchase or its token along with the payload, while
 * reads are keyed by a UUID.
 */
package com.lorrevio.lorrevio.data.legacy

import com.android.billingclient.api.Purchase
import com.lorrevio.lorrevio.data.NetworkResponse
import com.lorrevio.lorrevio.data.legacy.dto.DownloadChoralStreamDto
import com.lorrevio.lorrevio.data.legacy.dto.ReturnCodeDto
import com.lorrevio.lorrevio.data.legacy.dto.ReturnCodeFileContentDto

interface LegacyRepository {

    suspend fun getCustomVersion(uuid: String): NetworkResponse<ReturnCodeFileContentDto>
    suspend fun getCustomVersion3(uuid: String): NetworkResponse<ReturnCodeFileContentDto>
    suspend fun saveCustomVersion(
        uuid: String,
        customVersion: String,
        purchaseToken: String
    ): NetworkResponse<ReturnCodeDto>

    /**
     * Both streaming calls share one signature and one DTO, so a caller can switch between them
     * without changing how it reads the result.
     */
    suspend fun streamSongSecure2(
        songId: Int,
        shareUUID: String
    ): NetworkResponse<DownloadChoralStreamDto>

    suspend fun streamSongSecure3(
        songId: Int,
        shareUUID: String
    ): NetworkResponse<DownloadChoralStreamDto>

    suspend fun updateAllChoralSharesByMe(
        allShares: String,
        purchase: Purchase?
    ): NetworkResponse<ReturnCodeDto>

    suspend fun storeChoralShare(
        choralShareId: String,
        choralShareData: String,
        purchase: Purchase?
    ): NetworkResponse<ReturnCodeDto>

    suspend fun getChoralShare(uuid: String): NetworkResponse<ReturnCodeFileContentDto>

    /**
     * The Unit payload means the caller only learns whether the call succeeded.
     */
    suspend fun submitEmail(email: String): NetworkResponse<Unit>

}
