package unnamed

import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.R
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.util.setMaxWidth
import java.util.UUID
import kotlin.jvm.functions.Function1

/**
 * Shared callback for the watchlist fragment; [kind] selects which handler runs.
 */
class NavWatchlistCallback(private val fragment: NavWatchlistFragment, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * p1 must have the type the chosen kind expects (a UUID for 0 and 1, a WatchlistFeedback for
     * 3); any other value throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val watchlistId = p1 as UUID
                fragment.viewModel.watchlistsLiveData.postValue(Unit)
                fragment.viewModel.inputConsumer.accept(WatchlistIdAction(watchlistId))
                return Unit
            }
            1 -> {
                val watchlistId = p1 as UUID
                fragment.viewModel.watchlistsLiveData.postValue(Unit)
                fragment.viewModel.sendEventSource(watchlistId, WatchlistEditMode.Navigation)
                return Unit
            }
            2 -> {
                Toast.makeText(fragment.context, R.string.rewarded_ad_not_available, Toast.LENGTH_SHORT).show()
                return Unit
            }
            3 -> {
                val feedback = p1 as WatchlistFeedback
                if (feedback is ShowSnackbarFeedback) {
                    // The snackbar is posted 100 ms later on the root view; if the binding is
                    // already gone, the snackbar is skipped silently.
                    fragment.binding?.root?.postDelayed({ fragment.showSnackbar(feedback.value) }, 100)
                } else if (feedback is UpgradeFeedback) {
                    fragment.startActivity(PaidSubscriptionActivity.createIntent(fragment.requireContext()))
                } else if (feedback == Effects.signInRequired) {
                    DialogFactory.createDialog(fragment.requireActivity(), R.string.signInRequiredForAdfreeMessage, null).show()
                } else if (feedback is ToggleFeedback) {
                    fragment.selectPage(feedback.page)
                    fragment.updateFabVisibility(!feedback.fabHidden, false)
                } else if (feedback is ConfirmSortReset) {
                    val binding = BottomSheetBinding.inflate(fragment.layoutInflater)
                    val adapter = BenefitsFlag(0)
                    val sheet = BottomSheetDialog(fragment.requireContext())
                    sheet.setContentView(binding.root)
                    val resources = sheet.context.resources
                    sheet.setMaxWidth(resources)
                    // The show listener gets the binding, sheet and feedback so the sheet content
                    // is set up only once the dialog is shown.
                    sheet.setOnShowListener(DialogShowListener(binding, sheet, fragment, feedback, adapter, 1))
                    sheet.show()
                    // The sheet is kept on the fragment so it can be reached after this handler
                    // returns.
                    fragment.bottomSheet = sheet
                }
                return Unit
            }
            else -> {
                fragment.viewModel.inputConsumer.accept(ShowEditEvent)
                return Unit
            }
        }
    }
}
