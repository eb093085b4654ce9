/*
 * Builds account streams for AccountRepository, one step per mode. Mode 0 fetches accounts from
 * the API, mode 1 combines a fetched list with the accounts stored in Room, and any other mode
 * turns the user resource into an accounts stream. That last mode reuses mode 0 for each refresh.
 */
package unnamed

import androidx.room.RxRoom

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

class UserAccountsMapper(val owner: AccountRepository, val mode: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {

        return when (mode) {

            0 -> {
                // The input is only checked to be Unit; any other value throws ClassCastException.
                input as Unit
                (owner.api as AccountsApi).fetchAccounts()
            }

            1 -> {
                val allAccounts = input as List<*>
                val dao = owner.accountDao as AccountDaoImpl
                // Stored rows are read as a Single, converted by AccountEntityMapper, then merged
                // with the fetched list.
                val stored = RxRoom.createSingle(dao.database, true, false, RoomQueryFunction(24))
                val mapped = MappedSingle(stored, RxFunctionWrapper(AccountEntityMapper(1), 12), 1)
                MappedSingle(mapped, RxFunctionWrapper(AccountsMerger(allAccounts, owner), 13), 1)
            }

            else -> {
                // Input is the user resource; only a signed-in user gets an accounts stream.
                when (val userRes = input as Resource<*>) {

                    is Success<*> -> {
                        // Each refresh event starts a fetch, and switchMap drops a fetch still
                        // running when a newer refresh arrives. Loading is emitted before anything
                        // else.
                        val model = userRes.data as UserModel
                        owner.refreshEvents
                            .switchMap(RxFunctionWrapper(UserAccountsMapper(owner, 0), 1))
                            .switchMap(RxFunctionWrapper(CapturingFunction(7, model, owner), 2))
                            .startWith(Loading<Any>())
                    }

                    is Failure<*> -> ObservableStream.just(Failure<Any>(userRes.throwable))

                    else -> ObservableStream.just(Loading<Any>())
                }
            }
        }
    }
}
