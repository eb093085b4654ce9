package unnamed

class BlockchainFetcher(val blockchainRepository: IdentityFetcher) {
    suspend fun fetch(id: String, projectId: String): Identity? {
        return try {
            // Any failure, including cancellation, becomes null rather than being rethrown.
            blockchainRepository.fetchIdentity(id, projectId)
        } catch (e: Throwable) {
            null
        }
    }
}
