/*
 * Asks the blockchain service for the identity behind a chain and address, passing the project
 * id's value, and maps the returned DTO fields into an Identity.
 */
package unnamed

import com.valtatix.android.internal.common.model.ProjectId
import com.valtatix.appkit.data.model.IdentityDTO
import com.valtatix.appkit.data.network.BlockchainService

class IdentityFetcher(
    private val blockchainService: BlockchainService,
    private val projectId: ProjectId,
) {
    suspend fun fetchIdentity(chainName: String, address: String): Identity {
        blockchainService.getIdentity(chainName, address, projectId.value).run {
            // A failed response or a missing body throws a Throwable whose message is the error
            // body text, which can be null.
            if (response.isSuccessful && body != null) {
                return (body as IdentityDTO?)?.run {
                    Identity(a, b)
                } as Identity
            } else {
                throw Throwable(errorBody?.string())
            }
        }
    }
}
