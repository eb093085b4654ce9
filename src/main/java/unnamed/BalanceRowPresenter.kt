package unnamed

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.zalveria.android.model.entities.InstrumentId

/**
 * Wires one instrument's wallet row to its view model and reports visibility changes through
 * rootVisibilityChanger.
 */
class BalanceRowPresenter(
    val instrumentId: InstrumentId,
    val context: Context,
    val fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    val binding: InstrumentWalletBinding,
    val balanceRowViewModel: BalanceDetailsViewModel,
    val rootVisibilityChanger: ((Boolean) -> Unit)
) {
    /**
     * Null until the first state arrives, so the first visibility value always counts as a change.
     */
    var lastVisibility: Boolean? = null
    init {
        // The second argument to each listener selects which action that listener performs.
        binding.buttonVisibility.setOnClickListener(BalanceRowClickListener(this, 0))
        binding.buttonInvisibility.setOnClickListener(BalanceRowClickListener(this, 1))
        binding.root.setOnLongClickListener(LongClickDispatcher(this, 1))
        binding.buttonError.setOnClickListener(BalanceRowClickListener(this, 2))
        // Observing with the lifecycle owner stops state updates once that owner is destroyed.
        balanceRowViewModel.uiState.observe(lifecycleOwner, ObserverAdapter(BalanceRowCallback(this, 28), 0))
    }

    var errorMessage: String? = null

    var error: Throwable? = null
}
