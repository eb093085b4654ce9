package unnamed

import com.zalveria.android.feature.user.core.data.entity.DeleteAccountRequest
import com.zalveria.android.feature.user.core.data.entity.DeleteAccountResponse

/**
 * Backend call that removes the signed-in user's account.
 */
interface DeleteAccountApi {

    /**
     * POST to a relative path, resolved against the client's base URL.
     */
    @PostPath("api/v1/user/delete")
    fun deleteAccount(
        @BodyParam request: DeleteAccountRequest
    ): ApiCall<DeleteAccountResponse>

}
