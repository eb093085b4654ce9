package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment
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
 * The balance tab of an account's details (TabsPagerAdapter): the account's balances, each wallet
 * with a row per asset (BalanceDetailsAdapter); a row opens the instruments to trade its asset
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

    /**
     * A balance row opens its asset's instruments; a wallet's header folds its balances; the error
     * row tells the error. The tab makes no unsettled rows and leaves the long press off, so the
     * settle, close, merge and token callbacks are not reached.
     */
    private val adapter by lazy {
        BalanceDetailsAdapter(
            RecyclerView.RecycledViewPool(),
            { balance -> (parentFragment as? AccountDetailsFragment)?.onMessage(balance.asset) },
            {}, {}, {},
            { row -> viewModel.toggle(row) },
            {}, {},
            { error ->
                AlertDialog.Builder(requireContext()).setMessage(error.error.message ?: error.error.toString())
                    .setPositiveButton(android.R.string.ok, null).show()
            },
            {},
        )
    }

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
            adapter.setItems(rows.orEmpty())
        }
    }
}
