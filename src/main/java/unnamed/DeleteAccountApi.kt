/*
 * Retrofit endpoint that POSTs a DeleteAccountRequest as the JSON body and emits a single
 * DeleteAccountResponse through RxJava.
 */
package unnamed

import com.zalveria.android.feature.user.core.data.entity.DeleteAccountRequest
import com.zalveria.android.feature.user.core.data.entity.DeleteAccountResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface DeleteAccountApi {

    @POST("api/v1/user/delete")
    fun deleteAccount(
        @Body request: DeleteAccountRequest
    ): Single<DeleteAccountResponse>

}
