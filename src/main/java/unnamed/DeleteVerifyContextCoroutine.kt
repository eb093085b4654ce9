/*
 * Deletes a stored verify context by id. The second variant wraps the same call in
 * supervisorScope, which still rethrows an exception from the delete to its caller.
 */
package unnamed

import kotlinx.coroutines.supervisorScope

internal suspend fun VerifyContextCleanupUseCase.deleteVerifyContext(id: Long) {
    verifyContextStorageRepository.delete(id)
}

internal suspend fun VerifyContextCleanupUseCase.deleteVerifyContextSupervised(id: Long) {
    supervisorScope { deleteVerifyContext(id) }
}
