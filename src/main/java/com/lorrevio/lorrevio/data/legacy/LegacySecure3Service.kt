/*
 * Exposes the single form-encoded streaming call made through the Secure3 Retrofit, which returns
 * the same DTO as the Secure2 variant. Its companion repeats several Secure2 paths as separate
 * constants, so editing one copy leaves the other unchanged.
 */
package com.lorrevio.lorrevio.data.legacy

import com.lorrevio.lorrevio.data.legacy.dto.DownloadChoralStreamDto
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/* *
 * Secure3
 * */
interface LegacySecure3Service {

    @FormUrlEncoded
    @POST(STREAM_CHORAL)
    suspend fun streamChoral(
        @FieldMap parameters: HashMap<String, Any>
    ): Response<DownloadChoralStreamDto>

    companion object {
        @Deprecated("")
        const val CHECK_UPDATE_DATABASE = "secure/latest_database.php"
        @Deprecated("")
        const val STREAM_CHORAL = "secure/xyz-clrl.php"
        @Deprecated("")
        const val VALIDATE_PURCHASE = "secure/validate-purchase.php"
        @Deprecated("")
        const val NEW_VALIDATE_PURCHASE = "secure/validate-purchase2.php"
    }

}
