package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

/** A LiveData observer that hands each value to [callback]. */
class ObserverAdapter(val callback: (Any?) -> Unit, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) = callback(value)
}

/**
 * The wallet row's state (kind 28): the account's row while it loads or is known, hidden when the
 * instrument's exchange has no account; [BalanceRowPresenter.rootVisibilityChanger] hears each
 * change of visibility once.
 */
class BalanceRowCallback(val presenter: BalanceRowPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as Resource<*>
        val binding = presenter.binding
        val model = state.data as InstrumentBalanceUiModel?
        binding.progress.visibility = if (state is Loading) View.VISIBLE else View.GONE
        binding.buttonError.visibility = if (state is Failure && model != null) View.VISIBLE else View.GONE
        if (state is Failure) {
            presenter.error = state.throwable
            presenter.errorMessage = state.throwable.message
        }
        model?.let {
            binding.name.text = it.accountName
            binding.wallet.text = it.walletName
            binding.baseAmount.text = it.baseAmount
            binding.baseCurrency.text = it.baseCurrency
            binding.quoteAmount.text = it.quoteAmount
            binding.quoteCurrency.text = it.quoteCurrency
        }
        val visible = model != null && (state is Success || state is Loading || state is Failure)
        if (presenter.lastVisibility != visible) {
            presenter.lastVisibility = visible
            presenter.rootVisibilityChanger(visible)
        }
    }
}

/**
 * The wallet row's buttons: 0 hides the amounts, 1 shows them again, 2 tells the error that
 * stopped the row.
 */
class BalanceRowClickListener(val presenter: BalanceRowPresenter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = presenter.binding
        when (kind) {
            0, 1 -> {
                val hidden = kind == 0
                binding.buttonVisibility.visibility = if (hidden) View.GONE else View.VISIBLE
                binding.buttonInvisibility.visibility = if (hidden) View.VISIBLE else View.GONE
                val amounts = if (hidden) View.INVISIBLE else View.VISIBLE
                binding.baseAmount.visibility = amounts
                binding.quoteAmount.visibility = amounts
            }
            else -> AlertDialog.Builder(presenter.context)
                .setMessage(presenter.errorMessage ?: presenter.error?.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}

/** The wallet row's long press (kind 1): the account's actions belong to the account screens; not handled here. */
class LongClickDispatcher(val presenter: BalanceRowPresenter, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = false
}
