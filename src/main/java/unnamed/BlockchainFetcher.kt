package unnamed

import kotlin.coroutines.cancellation.CancellationException

class BlockchainFetcher(val blockchainRepository: IdentityFetcher) {
    suspend fun fetch(id: String, projectId: String): Identity? {
        return try {
            // Any failure other than cancellation becomes null; cancellation is rethrown.
            blockchainRepository.fetchIdentity(id, projectId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }
}
