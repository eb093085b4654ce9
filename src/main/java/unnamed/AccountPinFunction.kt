/*
 * Builds, from an index fixed at construction, the Completable for one account action, taking what
 * it is invoked with as its input. Index 0 expects a list of AccountRecord and chains a remote
 * call, AccountPinUpdate and the error fallback AccountRepositoryCallback(1). Other indexes expect
 * one AccountRecord and rename it locally or remotely. A wrongly typed input throws
 * ClassCastException at the cast.
 */
package unnamed

import unnamed.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

class AccountPinFunction(
    private val dependencies: AccountRepository,
    val xid: UUID,
    private val name: String,
    private val index: Int,
) : (Any?) -> Any? {

    // Index 0 pins the account found in the given list, any other index renames the given account
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (index) {
        0 -> {
            val accounts = input as List<AccountRecord>
            // The primary account among those matching the name is looked up; primaryXid stays
            // null when none is primary.
            val accountsWithName = accounts.filter { it.matchesName(name) }
            val primaryAccount = accountsWithName.find { it.isPrimary }
            val primaryXid = primaryAccount?.uuid
            val accountToPin = accounts.firstOrNull { it.uuid == xid }
            // A missing account is logged and completes normally instead of failing.
            if (accountToPin == null) {
                AppLogger.e("Attempt to pin non existent account")
                Completable.complete()
            } else {
                (
                    if (accountToPin.isLocal) Completable.complete()
                    else dependencies.accountRequestService.deleteAlert(xid)
                ).subscribeOn(Schedulers.io())
                  .andThen(AccountPinUpdate(dependencies, xid, accountToPin, primaryXid))
                  .onErrorResumeNext(AccountRepositoryCallback(dependencies, 1))
            }
        }
        else -> {
            val account = input as AccountRecord
            // Local accounts are renamed in a deferred action; remote ones are renamed first, then
            // followed by AccountRepositoryCallback(3).
            if (account.isLocal) {
                Completable.fromAction(LocalAccountRename(dependencies, xid, name, 1))
            } else {
                dependencies.accountRequestService.renameAccount(xid, name)
                    .andThen(AccountRepositoryCallback(dependencies, 3))
            }
        }
    }
}
