/*
 * In mode 0 this removes the account named by the owner's accountId from a Watchlists state and
 * returns the new state with its effects. Any other mode is the id-match test that mode 0 uses to
 * drop items. If no item has that id, only a not-found failure effect comes back and the state
 * stays unchanged.
 */
package unnamed

import com.zalveria.android.model.Success
import java.util.NoSuchElementException

class AccountRemover(private val owner: AccountStore, private val mode: Int) :
    (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val id = owner.accountId
                var it = o as Watchlists

                // This check runs first, so the find below cannot throw; with no match nothing is
                // changed.
                when (it.items.any { account -> account.id == id }) {
                    true -> Unit
                    else -> return ResourceUpdate.effectsOnly(
                        setOf(
                            DispatchEffect(
                                PlaceholderFailure.notFound
                            )
                        )
                    )
                }

                val effects = mutableSetOf<Any>()

                if (it.selectedId == id) {
                    val selectedUnit = it.selectedUnit
                    // select the item after the removed one, or the one before it when it was the last
                    var previousAccount: WatchlistItem? = null
                    var newSelectedAccount: WatchlistItem? = null
                    val iterator = it.items.iterator()
                    while (iterator.hasNext()) {
                        val account = iterator.next()
                        // For [A, B, C], removing B stops here with C. Removing C passes this test
                        // with no next item, so the step below leaves B. Removing the only item
                        // leaves null.
                        if (account.id == id && iterator.hasNext()) {
                            newSelectedAccount = iterator.next()
                            break
                        }
                        newSelectedAccount = previousAccount
                        previousAccount = account
                    }
                    newSelectedAccount?.let {
                        effects.add(ItemEvent(it, selectedUnit))
                        effects.add(LogWatchlistViewed(it))
                    }
                    // When the removed item has no neighbour, the selection becomes null and no
                    // selection effects are added.
                    it = it.copy(
                        selectedId = newSelectedAccount?.id,
                    )
                }

                val watchlistAccounts = it.items
                val accountItem =
                    watchlistAccounts.find { watchlistAccount: WatchlistItem -> watchlistAccount.id == id }
                        ?: throw NoSuchElementException("Collection contains no element matching the predicate.")

                // The index is taken before removal, so it records where the item sat in the old
                // list.
                val newItemIndex = watchlistAccounts.indexOf(accountItem)
                var newAccounts = watchlistAccounts.toMutableList().apply {
                    // This drops every item with the removed id, duplicates included.
                    removeAll { account -> AccountRemover(owner, 1)(account) as Boolean }
                }

                // isOnly becomes true on the single remaining item, and false on every item when
                // more remain.
                newAccounts = newAccounts.map {
                    it.copy(
                        isOnly = newAccounts.size == 1
                    )
                }.toMutableList()

                it = it.copy(
                    items = newAccounts,
                    lastRemoved = ItemPosition(
                        owner.mode,
                        newItemIndex,
                        accountItem
                    )
                )

                effects.add(DispatchEffect(SelectorFunction(accountItem.title)))

                effects.add(SaveData(it))

                return DispatchAction(
                    Success(it),
                    FlowableUtils.toEffects(effects)
                )
            }
            else -> {
                val accountItem = o as WatchlistItem
                return accountItem.id == owner.accountId
            }
        }
    }
}
