/*
 * Bottom sheet that lists accounts for one instrument and lets the user select, rename or recolor
 * them. Its view model is built from the fragment's arguments. onViewCreated shows a loading row
 * first, then swaps in each list the view model's live data emits. Rename and select go straight
 * to the view model's account repository on the IO scheduler. Color callbacks go through the view
 * model using pendingColorChangeXid, which must be assigned before they run.
 */
package com.zalveria.android.feature.account.select

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.expand
import com.zalveria.android.util.extensions.registerForActivityResult
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.onScrollListener
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ColorListener
import unnamed.FragmentScrollLambdas
import unnamed.GroupDialogBinding
import unnamed.ResultCallbackLambdas
import unnamed.ResultContractLambdas
import unnamed.ResultInputLambdas
import unnamed.WalletLoadingItem
import unnamed.WalletSelectAction
import unnamed.WalletSelectContext
import unnamed.WalletSelectItemListener
import unnamed.WalletSelectViewModel
import unnamed.WatchlistRenameListener

class WalletSelectBottomSheetDialogFragment : TrackedBindingBottomSheetDialogFragment<GroupDialogBinding>(),
    WalletSelectItemListener, ColorListener, WatchlistRenameListener {

    companion object

    private val instrumentId: InstrumentId by RequiredArgument
    private val xid: UUID? by NullableArgument
    val action: WalletSelectAction by RequiredArgument
    private val prevAccountName: String? by NullableArgument
    private val walletId: String? by NullableArgument

    /**
     * Created lazily on first access, with the five argument values passed by position, so their
     * order here must match what the view model takes; touching it before the arguments exist
     * fails.
     */
    val viewModel: WalletSelectViewModel by viewModel {
        parametersOf(instrumentId, xid, action, prevAccountName, walletId)
    }

    /**
     * Must be set before any color callback runs; onColorSelected and onColorCleared read it and
     * fail if it was never assigned.
     */
    lateinit var pendingColorChangeXid: UUID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        PermissionHelperImpl(this, context)
        // Both registrations happen in onCreate, before the fragment starts, which is when
        // activity-result registration is allowed.
        registerForActivityResult(ResultContractLambdas(28), ResultInputLambdas(24), ResultCallbackLambdas(9))
        registerForActivityResult(ResultContractLambdas(29), ResultInputLambdas(24), ResultCallbackLambdas(10))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts with a single loading row so the list is not blank before the live data emits its
        // first value.
        val listAdapter = WalletSelectContext(requireContext(), this)
            .apply { setItems(listOf(WalletLoadingItem)) }

        with(binding.dialogList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
        }

        // Observed with the view as owner, so updates stop when the view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner) { listAdapter.setItems(it) }

        binding.dialogList.onScrollListener(
            scrolledUp = FragmentScrollLambdas(this, 5),
        )
    }

    override fun onColorPickerDismissed() {
    }

    /**
     * Runs the rename on the IO scheduler. A failure is only logged, and nothing in this fragment
     * reacts when the rename completes.
     */
    override fun onRename(newName: String, id: UUID) {
        with(viewModel) {
            accountRepository
                .renameAccount(newName, id)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = Logger::e)
        }
    }

    override fun onColorSelected(color: Color) {
        viewModel.updateColor(pendingColorChangeXid, color)
    }

    /**
     * Clearing reuses the same pending id and sends null as the color.
     */
    override fun onColorCleared() {
        viewModel.updateColor(pendingColorChangeXid, null)
    }

    override fun expandDialog(dialog: BottomSheetDialog) {
        dialog.expand()
    }

    /**
     * Pairs the instrument argument's exchange with the xid given here, not with the xid argument.
     * As with rename, errors are only logged.
     */
    fun selectAccount(xid: UUID) {
        with(viewModel) {
            accountRepository
                .selectAccount(instrumentId.exchange, xid)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = Logger::e)
        }
    }
}
