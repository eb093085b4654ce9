package unnamed

/** An effect of the account list loop, run by AccountListEffectHandler. */
abstract class AccountListEffect

/** Stores whether balances are shown (BalanceStorage). */
data class SelectedResource(val selected: Boolean) : AccountListEffect()

/** Loads the accounts again. */
object RefreshAccounts : AccountListEffect()
