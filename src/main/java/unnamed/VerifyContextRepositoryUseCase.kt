/*
 * Looks up a stored verify context by id and converts it to its engine form. A null lookup result
 * yields null instead of a conversion.
 */
package unnamed

import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import com.valtatix.sign.engine.use_case.calls.GetVerifyContextByIdUseCaseInterface

internal class VerifyContextRepositoryUseCase(
    private val verifyContextStorageRepository: VerifyContextStorageRepository,
) : GetVerifyContextByIdUseCaseInterface {
    override suspend fun getVerifyContext(id: Long) =
        verifyContextStorageRepository.get(id)?.toEngineDO()
}
