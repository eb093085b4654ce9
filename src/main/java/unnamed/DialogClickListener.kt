/*
 * Single dialog click listener that dispatches on an integer type to one of many actions: opening
 * a community link, reloading or cancelling an order, copying text to the clipboard, calling a
 * callback, storing or reporting a selected id, pushing an order side, or launching a permission
 * request. target and argument carry no type of their own, and each case casts them. The caller
 * must pass the pair that matches its type, or the click ends in a ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.zalveria.android.data.repository.model.BlockchainExplorer
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.feature.user.profile.presentation.ProfileFragment
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.model.entities.Community
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.extensions.putText
import dev.skomlach.common.permissionui.PermissionsFragment
import java.util.ArrayList
import java.util.HashSet

class DialogClickListener(
    private val type: Int,
    private val target: Any?,
    private val argument: Any?
) : DialogInterface.OnClickListener {

    /**
     * Cases 0, 15 and 17 index their list with i, so they expect a list-item click where i is the
     * chosen position; case 8 and the fallback forward i unchanged, and the other cases ignore it.
     */
    override fun onClick(v: DialogInterface, i: Int) {
        when (type) {
            0 -> {
                val activity = target as BottomNavFragment
                val list = argument as List<Community>
                // The url is parsed as given and opened with ACTION_VIEW; if no app can handle it,
                // startActivity throws ActivityNotFoundException.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(list[i].url)))
            }
            1 -> {
                val chartFragment = target as ChartFragment
                val order = argument as OrderItem
                val viewModel = chartFragment.getChartViewModel()
                val disposable = viewModel.orderRepository.loadOrders(listOf(order))
                    .subscribeToResult(onResult = viewModel.resultLiveData::postValue)
                // Adding the subscription to the view model's disposables ties its lifetime to the
                // view model, and postValue lets the result arrive off the main thread.
                viewModel.disposables.add(disposable)
            }
            2 -> {
                // Here target is the text and argument is the Context, the reverse of case 5.
                val version = target as String
                val context = argument as Context
                val clipData = ClipData.newPlainText("ExampleApp Version", version)
                getClipboardManager(context).setPrimaryClip(clipData)
                showCopiedToast(context)
            }
            3 -> {
                // A HashSet keeps no set order, so the list handed on may be in any order.
                val selectedItems = argument as HashSet<String>
                (target as ChangeHandlerThree).invoke(selectedItems.toList())
            }
            4 -> {
                val action = target as (() -> Unit)?
                val context = argument as Context
                // With no action supplied, the click opens sign-in instead.
                if (action != null) {
                    action()
                } else {
                    context.startActivity(SignInActivity.signInIntent(context, false))
                }
            }
            5 -> {
                val context = target as Context
                val throwable = argument as Throwable
                getClipboardManager(context).putText(throwable.toDisplayMessage())
            }
            6 -> {
                val callback = target as PreferenceSelectionCallback
                val options = argument as AreaShapeList
                // Reports whatever selectedId holds at click time, such as a value written by case
                // 15 or 17 when an entry is tapped.
                callback(options.selectedId)
            }
            7 -> {
                // Cases 7, 10, 13, 14, 16 and 18 share this shape: a detached fragment has a null
                // context, and then nothing is copied.
                val fragment: Fragment = target as FundingListFragment
                val text = argument as String
                val context = fragment.context
                if (context != null) {
                    getClipboardManager(context)?.putText(text)
                }
            }
            8 -> {
                val handler = target as ExploreDialogHandler
                val activity = argument as Activity
                // The handler gets the dialog and the index and decides the outcome itself.
                handler.handleClick(activity, v, i)
            }
            9 -> {
                val fragment = target as OrderConstructorV3Fragment
                // The chosen side is wrapped in OrderSideChanged and pushed into the view model's
                // sideChanges stream.
                fragment.viewModel.sideChanges.accept(OrderSideChanged(argument as OrderSide))
            }
            10 -> {
                val fragment: Fragment = target as OrderListFragment
                val text = argument as String
                val context = fragment.context
                if (context != null) {
                    getClipboardManager(context)?.putText(text)
                }
            }
            11 -> {
                val fragment = target as OrderListFragment
                // Cancels only the one order given as argument.
                fragment.getViewModel().cancelOrders(listOf(argument as OrderItem))
            }
            12 -> {
                val fragment = target as PermissionsFragment
                val list = argument as List<String>
                // The dialog is closed first so it is gone before the permission request starts.
                v.dismiss()
                fragment.w.launch(list.toTypedArray())
            }
            13 -> {
                val fragment: Fragment = target as PositionListFragment
                val text = argument as String
                val context = fragment.context
                if (context != null) {
                    getClipboardManager(context)?.putText(text)
                }
            }
            14 -> {
                val fragment: Fragment = target as ProfileFragment
                val text = argument as String
                val context = fragment.context
                if (context != null) {
                    getClipboardManager(context)?.putText(text)
                }
            }
            15 -> {
                val options = target as AreaShapeList
                val choices = argument as ArrayList<BlockchainExplorer>
                // Only stores the chosen explorer's id; the value is read later, for example by
                // case 6.
                options.selectedId = choices[i].id
            }
            16 -> {
                val fragment: Fragment = target as TradeListFragment
                val text = argument as String
                val context = fragment.context
                if (context != null) {
                    getClipboardManager(context)?.putText(text)
                }
            }
            17 -> {
                val options = target as AreaShapeList
                val choices = argument as List<BlockchainExplorer>
                options.selectedId = choices[i].id
            }
            18 -> {
                val fragment: Fragment = target as TransactionListFragment
                val text = argument as String
                val context = fragment.context
                if (context != null) {
                    getClipboardManager(context)?.putText(text)
                }
            }
            19 -> {
                val fragment = target as WalletTransferFragment
                val text = argument as String
                val context = fragment.context
                val listener = fragment.clipChangedListener
                if (context != null) {
                    val clipboardManager = getClipboardManager(context)
                    if (clipboardManager != null) {
                        // Detach the fragment's own listener so copying here does not trigger it
                        clipboardManager.removePrimaryClipChangedListener(listener)
                        clipboardManager.putText(text)
                        // The listener is re-added after the copy so later clipboard changes still
                        // reach the fragment; with no context or clipboard manager nothing is
                        // copied.
                        clipboardManager.addPrimaryClipChangedListener(listener)
                    }
                }
            }
            else -> {
                // Any type outside 0 to 19 lands here, with target and argument cast to the types
                // this call takes.
                com.applovin.impl.v0.b(target as com.applovin.impl.v0, argument as Uri, v, i)
            }
        }
    }
}
