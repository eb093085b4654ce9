package unnamed

import com.zalveria.android.feature.wallet.solana.seedvault.data.SeedVaultAccounts

/** The Seed Vault accounts the wallet has derived, kept across starts. */
interface SeedVaultStorage {
    var vaultAccounts: SeedVaultAccounts?
}
