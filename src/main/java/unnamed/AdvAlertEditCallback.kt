/*
 * Routes the advanced alert edit screen's UI events to the fragment. The caseIndex fixed at
 * construction picks the handler, and the untyped argument is cast to whatever that case expects.
 * Cases 0 to 3 open the expiration, operand and indicator parameter dialogs, or forward a chosen
 * instrument to the view model. Case 4 renders each emitted edit model and reacts once per change
 * to the save and delete statuses. It drives the progress overlay, toasts, errors and limit
 * restrictions, and finishes the activity. Any other index opens the color picker.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.advanced.domain.model.OnInstrumentChanged
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditFragment
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertOperandSelectionDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.model.AdvAlertOperandOption
import com.zalveria.android.feature.alert.edit.presentation.AlertExpirationDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.network.websocket.error.response.AlertLimitExceeded
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.util.extensions.hideKeyboard
import java.util.ArrayList
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit

class AdvAlertEditCallback(
    @JvmField val fragment: AdvAlertEditFragment,
    @JvmField val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // The argument must be a UserStatus. For Ultra no dialog is shown; every other
                // plan gets the expiration dialog with the fragment's current expirationOptions,
                // which case 4 keeps up to date.
                val userPlan = p1 as UserStatus
                val options = fragment.expirationOptions
                if (userPlan != UserStatus.Ultra) {
                    AlertExpirationDialogFragment.create(userPlan, options).show(fragment.childFragmentManager, null)
                }
            }
            1 -> {
                // Builds the option list for the operand at this index. When the edit state holds
                // no successful model with indicators, the dialog is still shown, but with an
                // empty list.
                val operandIndex = p1 as Int
                val viewModel = fragment.viewModel
                val context = viewModel.context
                val editState = viewModel.editState
                val indicators = editState.value?.takeIfSuccess()?.indicators
                val items: List<AdvAlertOperandOption>
                if (indicators != null) {
                    val usedIndicators = editState.value?.takeIfSuccess()?.usedIndicators ?: emptyList()
                    val options = ArrayList<AdvAlertOperandOption>()
                    items = options
                    options.add(AdvAlertOperandOption.Item("Price", context.getString(OperandType.Price.titleRes), null))
                    // Constant and Trendline are offered for every operand except index 0, which
                    // gets only Price plus indicators.
                    if (operandIndex != 0) {
                        options.add(AdvAlertOperandOption.Item("Constant", context.getString(OperandType.Constant.titleRes), null))
                        options.add(AdvAlertOperandOption.Item("Trendline", context.getString(OperandType.Trendline.titleRes), null))
                    }
                    // Used indicators are keyed by their position, not by indicator id, and carry
                    // their parameter summary as a subtitle.
                    for ((index, indicator) in usedIndicators.withIndex()) {
                        options.add(AdvAlertOperandOption.Item("used_indicator_$index", indicator.title, indicator.parametersSummary()))
                    }
                    // The header goes right before the recently used indicators
                    if (usedIndicators.isNotEmpty()) {
                        // Inserted at size minus the used count, which is just before the first
                        // used indicator. Example: operand 0 with two used indicators has size 3
                        // after Price and both, so the header lands at index 1; operand 1 has size
                        // 5, so index 3, after Trendline.
                        options.add(
                            options.size - usedIndicators.size,
                            AdvAlertOperandOption.Header("used_indicators_header", context.getString(R.string.instrument_list_frequently_used))
                        )
                    }
                    // The full indicator list follows under its own header, keyed by each
                    // description id, without subtitles.
                    options.add(
                        AdvAlertOperandOption.Header("indicators_header", context.getString(R.string.adv_alert_operand_type_indicators_header))
                    )
                    for (description in indicators) {
                        options.add(AdvAlertOperandOption.Item(description.id, description.title, null))
                    }
                } else {
                    items = emptyList()
                }
                // Unlike the other dialogs here, this one is shown under a fixed tag.
                AdvAlertOperandSelectionDialogFragment.newInstance(items, operandIndex)
                    .show(fragment.childFragmentManager, "com.zalveria.android.feature.alert.indicator.presentation.SingleChoiceTag")
            }
            2 -> {
                val operandIndex = p1 as Int
                AlertIndicatorParametersDialogFragment.newInstance(operandIndex).show(fragment.childFragmentManager, null)
            }
            3 -> {
                // A null instrument id is ignored; any other id is sent to the view model's
                // instrumentChanges as OnInstrumentChanged.
                val id = p1 as InstrumentId?
                if (id != null) {
                    fragment.viewModel.instrumentChanges.accept(OnInstrumentChanged(id))
                }
            }
            4 -> {
                // For states other than Success, Loading only shows the progress view, Failure
                // only hides it, and None does nothing.
                val resource = p1 as Resource<AdvAlertEditModel>?
                when (resource) {
                    is Success -> {
                        val data = resource.data
                        // Stored on the fragment so that case 0 can hand the latest expiration
                        // options to its dialog.
                        fragment.currentExpiration = data.expiration
                        fragment.expirationOptions = data.expirations
                        fragment.epoxyController.setData(data)
                        val binding = fragment.binding as FragmentIndicatorAlertEditBinding
                        val description = data.description
                        val deleteStatus = data.alertDeletionStatus
                        val saveStatus = data.alertSetStatus
                        binding.description.text = description
                        // The description view and the bottom divider appear together, only when a
                        // description exists. A true descriptionError adds a warning icon on the
                        // left; any other value clears all compound drawables.
                        binding.description.isVisible = description != null
                        if (data.descriptionError == true) {
                            binding.description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_24, 0, 0, 0)
                        }
                        else {
                            binding.description.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                        binding.dividerBottom.isVisible = description != null
                        // latestResource holds the last save status handled, so a re-emitted model
                        // with an equal status does not repeat the toast, finish or error.
                        if (saveStatus != fragment.latestResource) {
                            fragment.latestResource = saveStatus
                            when (saveStatus) {
                                is Loading -> {
                                    binding.alertProgress.isVisible = true
                                    // While saving, the progress view is shown, the container's
                                    // interceptTouchEvents is set and the keyboard is hidden; the
                                    // Success and Failure branches reset both.
                                    binding.container.interceptTouchEvents = true
                                    fragment.requireView().hideKeyboard()
                                }

                                is None -> Unit
                                is Success -> {
                                    binding.alertProgress.isInvisible = true
                                    binding.container.interceptTouchEvents = false
                                    // The save result's ordinal picks the toast: 0 gives
                                    // alert_registered, 1 gives alert_updated, and any other value
                                    // throws NoWhenBranchMatchedException.
                                    val intRes = when (saveStatus.data.ordinal) {
                                        0 -> R.string.alert_registered
                                        1 -> R.string.alert_updated
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    Toast.makeText(fragment.requireContext(), intRes, Toast.LENGTH_SHORT).show()
                                    // RESULT_OK is set before finishing. The delete path below
                                    // finishes without setting a result.
                                    fragment.requireActivity().setResult(Activity.RESULT_OK)
                                    fragment.requireActivity().finish()
                                }

                                is Failure -> {
                                    val failure = saveStatus
                                    binding.alertProgress.isInvisible = true
                                    binding.container.interceptTouchEvents = false
                                    // An AlertLimitExceeded error becomes a restriction built from
                                    // the model's limit and nextLimit, which is handed to
                                    // restrictionValidationConsumer. Every other failure shows its
                                    // message through showError.
                                    if (failure.throwable is AlertLimitExceeded) {
                                        val plan = data.userPlan
                                        val limit = data.limit
                                        val nextLimit = data.nextLimit
                                        val restrictedFeature = RestrictedFeature(limit, nextLimit)
                                        val screen = fragment.screen
                                        // The restriction type follows the plan ordinal: 1 gives
                                        // LimitRestriction, 5 gives TfaRestriction, and every
                                        // other value gives PlanLimitRestriction carrying the plan
                                        // itself.
                                        val restriction = when (plan.ordinal) {
                                            1 -> LimitRestriction(restrictedFeature, screen, Restriction.Limit)
                                            5 -> TfaRestriction(restrictedFeature, screen)
                                            else -> PlanLimitRestriction(plan, restrictedFeature, screen, Restriction.Limit)
                                        }
                                        fragment.restrictionValidationConsumer.validate(restriction, RestrictionNoopCallback(9))
                                    } else {
                                        fragment.showError(failure.throwable.message)
                                    }
                                }
                            }
                        }
                        // The delete status gets the same once-per-change handling, tracked in
                        // previousResource. It runs after the save block, so when both statuses
                        // change in one emission, the delete branch sets the progress view last.
                        if (deleteStatus != fragment.previousResource) {
                            fragment.previousResource = deleteStatus
                            when (deleteStatus) {
                                is Loading -> {
                                    binding.alertProgress.isVisible = true
                                    binding.container.interceptTouchEvents = true
                                    fragment.requireView().hideKeyboard()
                                }

                                is None -> Unit
                                is Success -> {
                                    binding.alertProgress.isInvisible = true
                                    binding.container.interceptTouchEvents = false
                                    Toast.makeText(fragment.requireContext(), R.string.alert_deleted, Toast.LENGTH_SHORT).show()
                                    fragment.requireActivity().finish()
                                }

                                is Failure -> {
                                    val failure = deleteStatus
                                    binding.alertProgress.isInvisible = true
                                    binding.container.interceptTouchEvents = false
                                    fragment.showError(failure.throwable.message)
                                }
                            }
                        }
                        // When neither operation is under way or done, the overlay is reset. This
                        // also covers a status that returns to None, whose own branch does
                        // nothing.
                        if (saveStatus is None && deleteStatus is None) {
                            binding.alertProgress.isInvisible = true
                            binding.container.interceptTouchEvents = false
                        }
                    }

                    is Loading -> (fragment.binding as FragmentIndicatorAlertEditBinding).alertProgress.isVisible = true
                    is Failure -> (fragment.binding as FragmentIndicatorAlertEditBinding).alertProgress.isInvisible = true
                    is None -> Unit
                    null -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Any caseIndex above 4 lands here. p1 is the current color or null, and only a
                // non-null color is passed as the selected entry.
                val color = p1 as Color?
                val picker = ColorPickerDialogFragment()
                val bundle = Bundle()
                if (color != null) {
                    bundle.putParcelable("selected", color)
                }
                // clearing is always true, and the fragment itself receives the picked color as
                // the picker's listener.
                bundle.putBoolean("clearing", true)
                picker.arguments = bundle
                picker.listener = fragment
                picker.show(fragment.childFragmentManager, null)
            }
        }
    }
}
