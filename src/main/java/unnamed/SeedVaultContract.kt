package unnamed

import android.content.Context
import android.content.Intent

/**
 * The intent that asks the device's Seed Vault (a system app) to authorize a seed for signing Solana
 * transactions. The Seed Vault's own SDK is not served here, so the intent is made as its wallet
 * contract describes; with no Seed Vault on the device nothing handles it.
 */
object SeedVaultContract : (Context, Unit) -> Intent {

    private const val ACTION_AUTHORIZE_SEED_ACCESS = "com.solanamobile.seedvault.wallet.v1.ACTION_AUTHORIZE_SEED_ACCESS"
    private const val EXTRA_PURPOSE = "purpose"
    private const val PURPOSE_SIGN_SOLANA_TRANSACTION = 0

    override fun invoke(context: Context, input: Unit): Intent =
        Intent(ACTION_AUTHORIZE_SEED_ACCESS).putExtra(EXTRA_PURPOSE, PURPOSE_SIGN_SOLANA_TRANSACTION)
}
