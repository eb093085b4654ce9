package unnamed

import androidx.lifecycle.ViewModel
import com.zalveria.android.feature.wallet.solana.seedvault.domain.SeedVaultAccount
import io.reactivex.Observable

/**
 * The Seed Vault screen's accounts: those the wallet has derived from the device's vault and kept
 * (SeedVaultStorage); none where no vault was ever connected.
 */
class SeedVaultViewModel(private val storage: SeedVaultStorage) : ViewModel() {

    fun accounts(): Observable<List<SeedVaultAccount>> =
        Observable.fromCallable { storage.vaultAccounts?.accounts.orEmpty() }
}
