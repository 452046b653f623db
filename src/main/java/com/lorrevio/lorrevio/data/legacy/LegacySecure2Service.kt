/*
 * Describes the Secure2 legacy endpoints as a Retrofit interface, and Retrofit builds the proxy
 * from these annotations. @Body arguments are serialized by the Retrofit's converter, and
 * streaming sends form fields instead. Paths are relative, so they are appended to the base URL of
 * whichever Retrofit created the proxy. The companion holds the path constants, some as numbered
 * revisions with an unsuffixed alias that points at the current one.
 */
package com.lorrevio.lorrevio.data.legacy

import com.lorrevio.lorrevio.data.legacy.dto.DownloadChoralStreamDto
import com.lorrevio.lorrevio.data.legacy.dto.ReturnCodeDto
import com.lorrevio.lorrevio.data.legacy.dto.ReturnCodeFileContentDto
import com.lorrevio.lorrevio.data.legacy.request.GetChoralShareRequest
import com.lorrevio.lorrevio.data.legacy.request.GetCustomVersionRequest
import com.lorrevio.lorrevio.data.legacy.request.SaveCustomVersionRequest
import com.lorrevio.lorrevio.data.legacy.request.StoreChoralShareRequest
import com.lorrevio.lorrevio.data.legacy.request.SubmitEmailRequest
import com.lorrevio.lorrevio.data.legacy.request.UpdateChoralSharesByMeRequest
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/* *
 * Secure2
 * */
interface LegacySecure2Service {

    @POST(GET_CUSTOM_VERSION)
    suspend fun getCustomVersion(
        @Body
        getCustomVersionRequest: GetCustomVersionRequest
    ): Response<ReturnCodeFileContentDto>

    /**
     * Form-encoded: each map entry becomes one field whose value is converted to a string, so the
     * map must carry every field the endpoint reads.
     */
    @FormUrlEncoded
    @POST(STREAM_CHORAL)
    suspend fun streamChoral(
        @FieldMap parameters: HashMap<String, Any>
    ): Response<DownloadChoralStreamDto>

    @POST(SAVE_CUSTOM_VERSION)
    suspend fun saveCustomVersion(
        @Body
        saveCustomVersionRequest: SaveCustomVersionRequest
    ): Response<ReturnCodeDto>

    /**
     * Points at revision 2 directly rather than at the UPDATE_CHORAL_SHARES_BY_ME alias, so
     * changing the alias does not move this call.
     */
    @POST(UPDATE_CHORAL_SHARES_BY_ME_2)         // <---- Update all choral shares by me.
    suspend fun updateChoralSharesByMe(
        @Body
        updateAllChoralSharesByMeRequest: UpdateChoralSharesByMeRequest
    ): Response<ReturnCodeDto>

    /**
     * Uses the alias, which currently equals GET_AND_STORE_CHORAL_SHARE_2, so this call and
     * getChoralShare reach the same path. Retargeting the alias moves only this call.
     */
    @POST(GET_AND_STORE_CHORAL_SHARE)
    suspend fun storeChoralShare(
        @Body
        storeChoralShareRequest: StoreChoralShareRequest
    ): Response<ReturnCodeDto>

    @POST(SUBMIT_EMAIL)
    suspend fun submitEmail(
        @Body
        submitEmailRequest: SubmitEmailRequest
    ): Response<Unit>                           // `Unit here means we only check the status of success.`

    @POST(GET_AND_STORE_CHORAL_SHARE_2)
    suspend fun getChoralShare(
        @Body
        getChoralShareRequest: GetChoralShareRequest
    ): Response<ReturnCodeFileContentDto>

    companion object {
        @Deprecated("")
        const val SAVE_CUSTOM_VERSION_1 = "secure/custom-version-android.php"
        @Deprecated("")
        const val SAVE_CUSTOM_VERSION_2 = "secure/custom-version-android2.php"

        // Aliasing to a numbered constant keeps the annotation stable. Switching revision means
        // editing this one line, for example back to SAVE_CUSTOM_VERSION_1.
        @Deprecated("")
        const val SAVE_CUSTOM_VERSION = SAVE_CUSTOM_VERSION_2


        @Deprecated("")
        const val UPDATE_CHORAL_SHARES_BY_ME_1 = "secure/update-all-choral-shared-by-me-android.php"
        @Deprecated("")
        const val UPDATE_CHORAL_SHARES_BY_ME_2 = "secure/update-all-choral-shared-by-me-android2.php"

        @Deprecated("")
        const val UPDATE_CHORAL_SHARES_BY_ME = UPDATE_CHORAL_SHARES_BY_ME_2


        @Deprecated("")
        const val GET_AND_STORE_CHORAL_SHARE_1 = "secure/choral-share-android.php"
        @Deprecated("")
        const val GET_AND_STORE_CHORAL_SHARE_2 = "secure/choral-share-android2.php"

        @Deprecated("")
        const val GET_AND_STORE_CHORAL_SHARE = GET_AND_STORE_CHORAL_SHARE_2


        @Deprecated("")
        const val NEW_VALIDATE_PURCHASE = "secure/validate-purchase2.php"
        @Deprecated("")
        const val VALIDATE_PURCHASE = "secure/validate-purchase.php"
        @Deprecated("")
        const val SUBMIT_EMAIL = "secure/sub-ema.php"
        @Deprecated("")
        const val CHECK_UPDATE_DATABASE = "secure/latest_database.php"
        @Deprecated("")
        const val GET_CUSTOM_VERSION = "secure/custom-version.php"
        // The Secure3 service uses the same path string. That path reaches a different server only
        // when the two Retrofit instances have different base URLs.
        @Deprecated("")
        const val STREAM_CHORAL = "secure/xyz-clrl.php"
    }

}
