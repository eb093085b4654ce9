package unnamed

import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.util.log.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Runs the account list effects: the account changes go to the server, after which the accounts
 * are loaded again and reach the loop through its event source; a failed change is logged and
 * leaves the list as it was.
 */
class AccountListEffectHandler(
    private val accountRepository: AccountRepository,
    private val balanceStorage: BalanceStorage,
) : ObservableTransformer<AccountListEffect, ResourceAction> {

    override fun apply(effects: Observable<AccountListEffect>): ObservableSource<ResourceAction> =
        effects.flatMap { effect ->
            when (effect) {
                is RenameAccountRequest -> accountRepository.renameAccount(effect.name, effect.xid)
                is SelectColorAction -> accountRepository.setAccountColor(effect.xid, effect.color)
                is PinAccount -> accountRepository.setDefaultAccount(effect.xid)
                is RemoveAccount -> accountRepository.removeAccount(effect.xid)
                is RemoveConnection -> accountRepository.removeAccount(effect.xid)
                is SelectedResource -> Completable.fromAction { balanceStorage.setIsAccountSelected(effect.selected) }
                is RefreshAccounts -> accountRepository.refresh()
                else -> Completable.complete()
            }
                .doOnError { Logger.e(it) }
                .onErrorComplete()
                .toObservable<ResourceAction>()
        }

    class Factory(
        private val accountRepository: AccountRepository,
        private val balanceStorage: BalanceStorage,
    ) {
        fun create(): AccountListEffectHandler = AccountListEffectHandler(accountRepository, balanceStorage)
    }
}
