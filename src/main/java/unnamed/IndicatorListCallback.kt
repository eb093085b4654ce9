/*
 * Handles callbacks from an indicator list screen; the kind fixed at construction decides what the
 * argument is and what happens. Kind 0 forwards a clicked indicator to the view model, and kind 1
 * renders a resource of list state. Kind 2 toasts an error message, and any other kind opens the
 * add-indicator sheet from a clicked view.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.ui.indicator.IndicatorListFragment
import com.zalveria.android.ui.indicator.LayoutNotFoundException
import com.zalveria.android.util.errorSnack

class IndicatorListCallback(
    private val fragment: IndicatorListFragment,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val indicator = p1 as IndicatorModel
            fragment.viewModel.onIndicatorClick(fragment.requireActivity(), indicator)
            Unit
        }
        1 -> {
            val resource = p1 as Resource<IndicatorsUiModel>
            when (resource) {
                is Success -> fragment.bindState(resource.data)
                is Failure -> {
                    // A missing layout closes the whole activity instead of showing an error, and
                    // returns before the progress bar is touched.
                    if (resource.throwable is LayoutNotFoundException) {
                        fragment.activity?.finish()
                        return Unit
                    }
                    fragment.binding.progressBar.visibility = View.GONE
                    // Falls back to the exception class name, so a throwable with no message still
                    // yields text such as IllegalStateException.
                    val errorMessage = resource.throwable.message
                        ?: resource.throwable::class.java.simpleName
                    val snackbar = fragment.binding.progressBar.errorSnack(errorMessage)
                    fragment.registerSnackbar(snackbar)
                    snackbar.show()
                }
                is Loading -> {
                    // Loading and None are treated alike, and both show the progress bar.
                    fragment.binding.progressBar.visibility = View.VISIBLE
                }
                is None -> {
                    fragment.binding.progressBar.visibility = View.VISIBLE
                }
            }
            Unit
        }
        2 -> {
            val throwable = p1 as Throwable
            Toast.makeText(fragment.context, throwable.message, Toast.LENGTH_SHORT).show()
        }
        else -> {
            p1 as View
            AddIndicatorBottomSheetDialogFragment().show(fragment.parentFragmentManager, null)
        }
    }
}
