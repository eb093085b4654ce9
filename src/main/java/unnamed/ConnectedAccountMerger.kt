/*
 * Acts as a one-argument function whose behavior is fixed by kind. With kind 0 it merges a list of
 * AccountRecord into accounts by id and returns the combined list. With kind 1 it appends the
 * given String to accounts.
 */
package unnamed

class ConnectedAccountMerger
                    private constructor(
    val kind: Int,
    val accounts: ArrayList<Any?>) : Function1<Any?, Any?> {
    
    constructor(repository: AccountRepository2, accounts: ArrayList<Any?>) : this(
                0,
                accounts
            )

    constructor(accounts: ArrayList<Any?>) : this(
                1,
                accounts
            )

    override fun invoke(v: Any?): Any? {
        return when (kind) {
      0 -> {
                val result = v as List<AccountRecord>
                val filtered_list = accounts
                val newAccounts = ArrayList<AccountRecord>()
                // appends only the connected accounts whose id is not listed yet
                outer@ for (account in result) {
                    if (!filtered_list.isEmpty()) {
                        for (item in filtered_list) {
                            val existing = item as AccountRecord
                            if (existing.id == account.id) {
                                continue@outer
                            }
                        }
                    }
                    newAccounts.add(account)
                }
                
                // The plus builds a new list, so accounts is not changed here; e.g. accounts [a1,
                // a2] and input [a2, a3] give [a1, a2, a3]. Duplicates inside the input itself are
                // all kept, since each is checked only against accounts.
                return filtered_list + newAccounts
            }
      else -> {
                val v = v as String
                // Unlike kind 0, this branch mutates the shared accounts list in place.
                accounts.add(v)
                Unit
            }
    }
    }
}
