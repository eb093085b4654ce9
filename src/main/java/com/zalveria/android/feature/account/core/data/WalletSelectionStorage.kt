/*
 * Stores the chosen wallet per account xid in a Moshi-backed preference. Each change is also
 * pushed to a BehaviorSubject, so new subscribers get the latest selection at once. The subject
 * starts from the stored value, or from an empty SelectedWallets if nothing is stored yet.
 */
package com.zalveria.android.feature.account.core.data

import android.content.Context
import com.zalveria.android.util.kotpref.MoshiNullablePref
import unnamed.BaseChartSettings
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

/**
 * Store chosen wallets to trade.
 *
 * */
class WalletSelectionStorage(
        context: Context
) : BaseChartSettings(context) {

    val selectedWalletsPref = MoshiNullablePref(SelectedWallets::class.java, null, null, false)
    private var selectedWallets: SelectedWallets? by selectedWalletsPref
    val walletsSubject: BehaviorSubject<SelectedWallets> =
            BehaviorSubject.createDefault(selectedWallets ?: SelectedWallets())

    fun addInstrumentWallet(xid: UUID, instrumentWalletIds: Set<String>, walletId: String) {
        val current = selectedWallets
        // Copies the stored map and set before changing them, so the previous SelectedWallets
        // instance is left untouched.
        val map: MutableMap<UUID, Set<SelectedInstrumentWalletId>> =
                current?.map?.toMutableMap() ?: mutableMapOf()

        val set = map[xid]?.toMutableSet() ?: mutableSetOf()
        // Drops any entry with an equal id set, which keeps one wallet per set within an xid. For
        // example, picking "b" for {"x","y"} after "a" leaves only ("b", {"x","y"}).
        set.removeIf { siwi -> siwi.ids == instrumentWalletIds }
        set.add(SelectedInstrumentWalletId(walletId, instrumentWalletIds))
        map[xid] = set

        val newSelection = SelectedWallets(map)
        // Emits before writing the preference, so subscribers see the new selection before it is
        // saved.
        walletsSubject.onNext(newSelection)
        selectedWallets = newSelection
    }
}
