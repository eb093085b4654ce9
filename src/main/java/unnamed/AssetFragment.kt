package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment
import com.zalveria.android.feature.account.details.presentation.model.BalanceUiModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The balance tab of an account's details (TabsPagerAdapter): the account's balances, one row per
 * asset of each wallet; a row opens the instruments to trade its asset
 * (AccountDetailsFragment.onMessage).
 */
class AssetFragment : BaseBindingFragment<OrderListBinding>() {

    companion object {
        fun newInstance(xid: UUID, exchangeId: String) = AssetFragment().apply {
            arguments = bundleOf("xid" to xid, "exchangeId" to exchangeId)
        }
    }

    private val xid: UUID by RequiredArgument
    private val exchangeId: String by RequiredArgument

    private val viewModel by viewModel<AssetViewModel> { parametersOf(xid, exchangeId) }

    private val adapter = AssetAdapter { asset -> (parentFragment as? AccountDetailsFragment)?.onMessage(asset) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.balances.observe(viewLifecycleOwner) { resource ->
            val rows = resource.data
            binding.progressInit.visibility = if (resource is Loading && rows == null) View.VISIBLE else View.GONE
            when {
                resource is Failure && rows == null ->
                    binding.layoutEmptyList.setupErrorLayout(R.drawable.ic_account_balance, R.string.error_balances_title, resource.throwable.message)
                rows != null && rows.isEmpty() ->
                    binding.layoutEmptyList.setupEmptyListLayout(R.drawable.ic_account_balance, R.string.empty_balances_title)
                else -> binding.layoutEmptyList.hide()
            }
            adapter.submit(rows.orEmpty())
        }
    }

    /** The balance rows (item_balance_list_balance through BalanceViewHolder). */
    class AssetAdapter(private val onAssetClick: (String) -> Unit) : RecyclerView.Adapter<BalanceViewHolder>() {
        private val items = arrayListOf<BalanceUiModel>()

        fun submit(rows: List<BalanceUiModel>) {
            items.clear()
            items.addAll(rows)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BalanceViewHolder(ItemBalanceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
            val balance = items[position]
            holder.binding.run {
                val context = root.context
                currency.text = balance.asset
                currencyTarget.text = balance.targetAsset
                root.setOnClickListener { onAssetClick(balance.asset) }
                with(balance) {
                    BalanceViewHolder.bindBalance(containerTotal, context.getString(R.string.total_price), total, totalFormatted, targetTotalFormatted, false, false, !hasNonZeroAmounts, isBalanceVisible)
                    BalanceViewHolder.bindBalance(containerAvailable, context.getString(R.string.available_price), available, availableFormatted, targetAvailableFormatted, totalFormatted == availableFormatted, false, false, isBalanceVisible)
                    BalanceViewHolder.bindBalance(containerFrozen, context.getString(R.string.frozen_price), frozen, frozenFormatted, targetFrozenFormatted, false, false, false, isBalanceVisible)
                    BalanceViewHolder.bindBalance(containerLoaned, context.getString(R.string.loaned_price), loaned, loanedFormatted, targetLoanedFormatted, false, false, false, isBalanceVisible)
                    BalanceViewHolder.bindBalance(containerBorrowed, context.getString(R.string.borrowed_price), borrowed, borrowedFormatted, targetBorrowedFormatted, false, false, false, isBalanceVisible)
                    BalanceViewHolder.bindBalance(containerWithdrawing, context.getString(R.string.withdrawing_price), withdrawing, withdrawingFormatted, targetWithdrawingFormatted, false, false, false, isBalanceVisible)
                    BalanceViewHolder.bindBalance(containerDepositing, context.getString(R.string.depositing_price), depositing, depositingFormatted, targetDepositingFormatted, false, false, false, isBalanceVisible)
                    BalanceViewHolder.bindBalance(containerUnsettled, context.getString(R.string.unsettled_price), unsettled, unsettledFormatted, targetUnsettledFormatted, false, false, false, isBalanceVisible)
                }
            }
        }
    }
}
