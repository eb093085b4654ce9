/*
 * Returns only the pairings from PairingInterface whose isActive flag is true. If none are active,
 * the list is empty.
 */
package unnamed

import com.valtatix.android.Core
import com.valtatix.android.pairing.client.PairingInterface
import com.valtatix.sign.engine.use_case.calls.GetPairingsUseCaseInterface

import kotlinx.coroutines.supervisorScope

internal class PairingsUseCase(private val pairingInterface: PairingInterface) : GetPairingsUseCaseInterface {
    override suspend fun getListOfSettledPairings(): List<Core.Model.Pairing> =
        supervisorScope { pairingInterface.getPairings().filter { pairing -> pairing.isActive } }
}
