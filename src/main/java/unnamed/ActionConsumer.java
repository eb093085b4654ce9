/*
 * Reacts to an event in one of three ways chosen by kind: 0 signals the account repository's
 * refresh subject, 1 passes the event's value to the balance storage, and any other value flips
 * the account-details flag.
 */
package unnamed;

import com.zalveria.android.feature.account.details.data.AccountDetailsStorage;

import kotlin.Unit;

public final class ActionConsumer implements Acceptor {

    public final int kind;
    public final AccountDependencies owner;

    public ActionConsumer(AccountDependencies accountDependencies, int kind) {
        this.kind = kind;
        this.owner = accountDependencies;
    }

    @Override
    public final void accept(Object event) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                AccountDetailsStorage accountDetailsStorage = this.owner.accountDetailsStorage;
                // Reads the current flag through the third delegated property and writes its
                // negation, so each call toggles it and the event is ignored.
                accountDetailsStorage.setFlag(!(Boolean) accountDetailsStorage.flagDelegate.getValue(accountDetailsStorage, AccountDetailsStorage.delegatedProperties[2]));
            } else {
                // Only this branch reads the event; it must be a Featureemit or the cast throws
                // ClassCastException.
                this.owner.balanceStorage.update(((Featureemit) event).value);
            }
        } else {
            ((AccountRepository2) this.owner.accountRepository).refreshSubject.onNext(Unit.INSTANCE);
        }
    }
}
