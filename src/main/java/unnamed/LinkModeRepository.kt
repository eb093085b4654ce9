/*
 * Inserts the given coin id through the store's insert query, running it on the IO dispatcher so
 * that callers suspend rather than block.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinkModeRepository(linkModeDaoQueries: AccountStore) {
    val queries = linkModeDaoQueries
    suspend fun fetchLinkMode(coinId: String){
        withContext(Dispatchers.IO){
            queries.insert(coinId)
        }
    }
}
