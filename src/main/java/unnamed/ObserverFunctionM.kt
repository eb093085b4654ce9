/*
 * Routes one observed value into the WalletDetailsFragment held in f, with the branch chosen by
 * type. Types 0 and 1 expect a Boolean, and any other type expects a Resource of WalletState. Type
 * 0 opens the seed phrase screen, and type 1 looks for an enclosing NavWalletFragment to start the
 * delete-wallet flow, either through its launcher or directly. The remaining branch stores the
 * wallet in the fragment, switches the address, actions and balance views between real and
 * placeholder versions, drives the balance shimmer, then re-runs onPrepareMenu. Every view write
 * goes through f.binding() cast to WalletNavDetailsBinding.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.activity.result.launch
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.delete.presentation.DeleteWalletActivity
import com.zalveria.android.feature.wallet.presentation.NavWalletFragment
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.shortened
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop

/**
 * The type is fixed at construction and picks the branch of invoke, so one class serves three
 * different observers of the same fragment.
 */
class ObserverFunctionM(
    val f: WalletDetailsFragment,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Opens the seed phrase screen when the flag is set
                val saved = value as Boolean
                if (saved) {
                    f.startActivity(Intent(f.context, SeedphraseRevealActivity::class.java))
                }
            }
            1 -> {
                // The cast result is discarded, so it only checks that the value is a Boolean, and
                // true and false both continue into the delete flow.
                value as Boolean
                // Walks up to the enclosing NavWalletFragment, if any
                var parent: Fragment? = f.parentFragment
                // Stops at the nearest NavWalletFragment ancestor, or at null once the top of the
                // fragment hierarchy is passed.
                while (parent != null && parent !is NavWalletFragment) {
                    parent = parent.parentFragment
                }
                // With no matching ancestor, the hosting activity is checked instead, and the
                // method returns unless the chosen object is a NavWalletFragment.
                val navWalletFragment = parent ?: f.activity
                if (navWalletFragment !is NavWalletFragment) return
                // With app lock on, the flow goes through the parent's thirdLauncher and does
                // nothing when that launcher is null. Otherwise DeleteWalletActivity starts at
                // once.
                val appLockEnabled = f.lockViewModel.value.appLockManager.isLockEnabled()
                if (appLockEnabled) {
                    navWalletFragment.thirdLauncher?.launch()
                } else {
                    navWalletFragment.startActivity(Intent(
                        navWalletFragment.context,
                        DeleteWalletActivity::class.java
                    ))
                }
            }
            else -> {
                // This is an unchecked generic cast, and state.data may be null, for example while
                // nothing has loaded yet.
                val state = value as Resource<WalletState>
                val data = state.data
                // Assigned even when data is null, which clears the fragment's wallet.
                f.wallet = data?.wallet
                if (data != null) {
                    val balanceResource = data.balance
                    val address = data.address
                    // The null branch uses INVISIBLE for the address and actions, so they keep
                    // their layout space while the dummy placeholder shows.
                    if (address != null) {
                        (f.binding() as WalletNavDetailsBinding).address.visibility = View.VISIBLE
                        (f.binding() as WalletNavDetailsBinding).address.text = address.shortened()
                        (f.binding() as WalletNavDetailsBinding).addressDummy.visibility = View.GONE
                        (f.binding() as WalletNavDetailsBinding).address.setOnClickListener {
                            // An empty address passes the null check above, so the click is
                            // ignored here, and data is the snapshot captured from this emission.
                            if (data.address.isNullOrEmpty()) return@setOnClickListener
                            data.wallet?.let { wallet ->
                                ReceiverBottomSheet(wallet).show(
                                    f.childFragmentManager,
                                    "QrCodeBottomSheet"
                                )
                            }
                        }
                        (f.binding() as WalletNavDetailsBinding).actions.visibility = View.VISIBLE
                    } else {
                        (f.binding() as WalletNavDetailsBinding).address.visibility =
                            View.INVISIBLE
                        (f.binding() as WalletNavDetailsBinding).addressDummy.visibility =
                            View.VISIBLE
                        (f.binding() as WalletNavDetailsBinding).actions.visibility =
                            View.INVISIBLE
                    }
                    val balanceData = balanceResource.data
                    // With no balance data, the balance views keep whatever state an earlier
                    // emission gave them.
                    if (balanceData != null) {
                        val currency = balanceData.currency
                        // A null or empty currency counts as missing and shows balanceDummy
                        // instead of the balance.
                        if (currency?.isNotEmpty() == true) {
                            (f.binding() as WalletNavDetailsBinding).balance.visibility =
                                View.VISIBLE
                            (f.binding() as WalletNavDetailsBinding).balanceDummy.visibility =
                                View.GONE
                            if (data.balanceVisible) {
                                val formatted = f.formatBalance(balanceData.amount, currency)
                                (f.binding() as WalletNavDetailsBinding).balance.text = formatted
                            } else {
                                // A hidden balance still goes through formatBalance, with "***" as
                                // the amount and the same currency.
                                val formatted = f.formatBalance("***", currency)
                                (f.binding() as WalletNavDetailsBinding).balance.text = formatted
                            }
                        } else {
                            (f.binding() as WalletNavDetailsBinding).balance.visibility =
                                View.INVISIBLE
                            (f.binding() as WalletNavDetailsBinding).balanceDummy.visibility =
                                View.VISIBLE
                        }
                    }
                    // The shimmer follows the nested balance resource. For example, an outer
                    // Success with balance Loading starts the shimmer, while both being Loading
                    // stops it.
                    when (balanceResource) {
                        is Success -> {
                            (f.binding() as WalletNavDetailsBinding).shimmerBalance.stop()
                        }
                        is Loading -> {
                            if (state is Loading) {
                                (f.binding() as WalletNavDetailsBinding).shimmerBalance.stop()
                            } else {
                                (f.binding() as WalletNavDetailsBinding).shimmerBalance.start()
                            }
                        }
                        is Failure -> {
                            (f.binding() as WalletNavDetailsBinding).balance.visibility = View.VISIBLE
                            (f.binding() as WalletNavDetailsBinding).balanceDummy.visibility =
                                View.GONE
                            (f.binding() as WalletNavDetailsBinding).balance.text =
                                f.getString(R.string.wallet_empty_placeholder)
                            (f.binding() as WalletNavDetailsBinding).shimmerBalance.stop()
                        }
                        // None leaves the shimmer and the balance views unchanged.
                        None -> {
                            // no-op
                        }
                    }
                }
                // An outer Failure overrides whatever the balance branch set, and it applies even
                // when data is null.
                if (state is Failure) {
                    (f.binding() as WalletNavDetailsBinding).balance.visibility = View.VISIBLE
                    (f.binding() as WalletNavDetailsBinding).balanceDummy.visibility = View.GONE
                    (f.binding() as WalletNavDetailsBinding).balance.text =
                        f.getString(R.string.wallet_empty_placeholder)
                    (f.binding() as WalletNavDetailsBinding).shimmerBalance.stop()
                }
                // Defaults to false without data, and it is stored before onPrepareMenu runs so
                // the menu is prepared with the new value.
                f.balanceVisible = data?.balanceVisible ?: false
                f.optionsMenu?.let { menu ->
                    f.onPrepareMenu(menu)
                }
            }
        }
    }
}
