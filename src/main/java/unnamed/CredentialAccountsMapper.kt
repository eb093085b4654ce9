/*
 * A single function object whose mode picks both the input type and the result. Mode 0 reports
 * credential counts per exchange name to the tracker, then flatMaps the selected-explorer stream
 * into a ChangeHandlerThree in mode 2. Mode 1 hands items and the wallet accounts to
 * combineAccounts. Any other mode resolves pins and can write them through accountPinDao. The
 * items list must be non-null in every mode.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.model.AccountPinEntity
import com.zalveria.android.feature.account.core.domain.model.Exchange
import java.util.UUID

/**
 * mode 0: counts credentials per exchange, 1: merges wallet accounts,
 * 2: resolves the pinned account of every exchange group.
 */
class CredentialAccountsMapper(
    private val accountRepository: AccountRepositoryImpl,
    private val items: List<*>?,
    private val mode: Int,
): Function1<Any?, Any> {

    /**
     * This constructor always uses mode 2, so it reaches only the pin-resolving else branch.
     */
    constructor(items: List<*>, accountRepository: AccountRepositoryImpl) : this(accountRepository, items, 2)

    override fun invoke(input: Any?): Any {
        return when (mode) {
            0 -> {
                val credentials = input as List<CredentialEntity>
                val exchanges = items!! as List<Exchange>
                // For example, credentials with exchange ids A, A and B, where only A matches an
                // exchange named "X", report {"X": 2}. Credentials with no matching exchange group
                // under null and are dropped.
                accountRepository.exchangeAccountsTracker.onExchangeAccounts(credentials
                    .groupBy { credential -> exchanges.find { it.exchangeId == credential.exchangeId }?.exchangeName }
                    .filter { it.key != null }
                    .mapKeys { it.key as String }
                    .mapValues { it.value.size }
                )

                accountRepository.walletRepository.observeSelectedExplorer().flatMap(ChangeHandlerThree(
                        accountRepository,
                        credentials,
                        exchanges,
                        2
                    )
                )
            }

            1 -> {
                val walletAccounts = input as List<*>
                // items is the first argument and the middle argument is always empty.
                accountRepository.combineAccounts(items!!, emptyList(), walletAccounts)
            }

            else -> {
                val pins = input as Map<String, UUID>
                val result = ArrayList<AccountItem>()
                // groupBy keeps the order in which each exchange first appears, so the result
                // lists groups in that order. Each group is non-empty, so group.first() below
                // cannot fail.
                for ((key, group) in (items as List<AccountItem>).groupBy { it.exchange }) {
                    val pinId = pins[key]
                    val pinned = group.firstOrNull { it.isPinned }
                    // Falls back to the default account and stores it as the pin when no stored pin matches
                    val selected = group.firstOrNull { it.id == pinId }
                        ?: group.firstOrNull { it.isDefault }?.also {
                            accountRepository.accountPinDao.insert(AccountPinEntity(it.id, key))
                        }

                    // selected is the stored or default account, and pinned is the account already
                    // flagged. For example, with no stored pin, no default and no flag in group
                    // [a, b], a is flagged and stored as the pin.
                    val updated = when {
                        selected == null && pinned == null -> {
                            accountRepository.accountPinDao.insert(AccountPinEntity(group.first().id, key))
                            group.mapIndexed { index, account ->
                                if (index == 0) account.copy(isPinned = true) else account
                            }
                        }

                        // An existing flag stays as it is and nothing is written.
                        selected == null && pinned != null -> group

                        selected != null && pinned == null -> group.map { it.copy(isPinned = it.id == selected.id) }

                        else -> {
                            if (selected == null || pinned == null) {
                                throw IllegalStateException("Unreachable")
                            }
                            // Data-class equality compares the two accounts. An available selected
                            // account takes the flag. Otherwise the flagged account wins and is
                            // stored again as the pin.
                            if (selected != pinned && selected.isAvailable) {
                                group.map { it.copy(isPinned = it.id == selected.id) }
                            } else {
                                accountRepository.accountPinDao.insert(AccountPinEntity(pinned.id, key))
                                group
                            }
                        }
                    }
                    result.addAll(updated)
                }
                result
            }
        }
    }
}
