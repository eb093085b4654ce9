/*
 * Renders alert-edit state into AlertEditFragment and turns text input into view-model actions,
 * using one class whose caseIndex chooses the behaviour. Case 0 takes a Resource holding an
 * AlertEditModel and pushes each model field into the fragment's binding. It also reacts to the
 * model's save and delete statuses. The fragment's pendingResource and resultResource fields hold
 * the last status handled, so toasts and finish() run once per new status rather than on every
 * re-render. Cases 1 to 3 handle the promo flag, the alert value and the note.
 */
package unnamed

import android.app.Activity
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.feature.alert.edit.presentation.AlertEditFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.error.response.AlertLimitExceeded
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.extensions.loadExchangeLogo
import kotlin.NoWhenBranchMatchedException

/**
 * caseIndex is fixed at construction and decides how invoke reads its argument: 0 expects a
 * Resource, 1 a Boolean, 2 and any other index a String. An argument of another type makes the
 * cast throw ClassCastException.
 */
class AlertEditCallback(
    private val fragment: AlertEditFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (caseIndex) {
            0 -> {
                val resource = result as Resource<*>
                when (resource) {
                    is Success -> {
                        // The model is stored on the fragment before any view is updated.
                        val model = resource.data as AlertEditModel
                        fragment.alertEditModel = model
                        val binding = fragment.binding
                        binding.alertProgress.visibility = View.INVISIBLE
                        val inst = model.instrumentId
                        val userStatus = model.userPlan
                        val decimalColor = model.color
                        val symbolSubtitle = model.symbolSubtitle
                        val symbolTitle = model.symbolTitle
                        val coreRes = model.alertDeletionStatus
                        val pendingRes = model.alertSetStatus
                        // Value entry and the percent row are enabled only when both the
                        // instrument and the title are present. Otherwise the row is set to GONE,
                        // so it also gives up its layout space.
                        if (inst != null && symbolTitle != null) {
                            binding.editTextAlertValueContainer.isEnabled = true
                            binding.percentsContainer.root.visibility = View.VISIBLE
                            val exchEnum = inst.exchange
                            binding.editTextTickerContainer.loadExchangeLogo(exchEnum)
                        } else {
                            binding.editTextAlertValueContainer.isEnabled = false
                            binding.percentsContainer.root.visibility = View.GONE
                        }
                        // Without an exchange name, the hint falls back to the select_pair string.
                        binding.editTextTickerContainer.hint = model.exchangeName
                            ?: fragment.getString(R.string.select_pair)
                        val textGray = ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_unselected
                        )
                        // The ticker text is the title followed by the subtitle on a new line,
                        // with the subtitle drawn in gray at 80% size. position is read before the
                        // append, so both spans cover the newline plus the subtitle. For example,
                        // title "AB" and subtitle "C" give position 2 and a final length of 4, so
                        // the spans run over indices 2 to 4.
                        val spannableStringBuilder = SpannableStringBuilder()
                        symbolTitle?.let { spannableStringBuilder.append(it) }
                        symbolSubtitle?.let {
                            val position = spannableStringBuilder.length
                            val colorSpan = ForegroundColorSpan(textGray)
                            val sizeSpan = RelativeSizeSpan(0.8f)
                            spannableStringBuilder.append("\n$it")
                            spannableStringBuilder.setSpan(
                                colorSpan,
                                position,
                                spannableStringBuilder.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableStringBuilder.setSpan(
                                sizeSpan,
                                position,
                                spannableStringBuilder.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // A blank but non-null subtitle is still appended after a newline, yet
                        // only one line is shown.
                        binding.editTextTicker.setLines(
                            if (symbolSubtitle != null && !symbolSubtitle.isBlank()) 2 else 1
                        )
                        binding.editTextTicker.setText(
                            SpannedString.valueOf(spannableStringBuilder)
                        )

                        binding.editTextAlertValueContainer.suffixText = model.alertCurrency
                        fragment.precisionFilter.setPrecision(model.precision)
                        // toPlainString avoids scientific notation, so 1E+3 becomes "1000". A null
                        // value becomes an empty string.
                        val alertValue = model.alertValue?.toPlainString().orEmpty()
                        val changeValueAlert = model.forceValueChange
                        fragment.binding.editTextAlertValue.run {
                            // The field is overwritten only when the model forces it, or when the
                            // user is not editing and the text differs. This avoids clobbering
                            // in-progress typing. The watcher is detached around setText so the
                            // programmatic change does not notify it.
                            if (changeValueAlert || (!(hasFocus()) && text.toString() != alertValue)) {
                                fragment.alertValueWatcher?.let { removeTextChangedListener(it) }
                                setText(alertValue)
                                fragment.alertValueWatcher?.let { addTextChangedListener(it) }
                                // Only a forced change moves the cursor to the end of the new
                                // text.
                                if (changeValueAlert) setSelection(alertValue.length)
                            }
                        }
                        val percentStr = model.alertPercent
                        // A null percent sets the helper text to null, which clears any earlier
                        // hint.
                        binding.editTextAlertValueContainer.helperText = percentStr?.let {
                            fragment.getString(
                                R.string.alert_hint_change,
                                fragment.decimalFormatter.formatDecimal(it)
                            )
                        }
                        val note = model.note.orEmpty()
                        fragment.binding.editTextNote.run {
                            // The note uses the same focus-and-difference guard as the value, but
                            // it has no forced path.
                            if (!hasFocus() && text.toString() != note) {
                                fragment.noteWatcher?.let { removeTextChangedListener(it) }
                                setText(note)
                                fragment.noteWatcher?.let { addTextChangedListener(it) }
                            }
                        }
                        val isPersist = model.isPersistent
                        with(fragment.binding.checkboxPersistent) {
                            // The listener is removed while isChecked is assigned, so restoring
                            // the model's state does not invoke persistentCheckedListener.
                            setOnCheckedChangeListener(null)
                            isChecked = isPersist
                            setOnCheckedChangeListener(fragment.persistentCheckedListener)
                        }
                        val editColorContainer = binding.editTextColorContainer
                        editColorContainer.run {
                            // The colour icon is shown and tinted with the model's colour value
                            // only when a colour is set. Otherwise it is hidden.
                            if (decimalColor != null) {
                                isEndIconVisible = true
                                endIconTintList = ColorStateList.valueOf(decimalColor.value)
                            } else {
                                isEndIconVisible = false
                            }
                        }
                        // When no current price is known, the field shows "0".
                        binding.percentsContainer.equal.text =
                            model.currentPrice?.let { fragment.decimalFormatter.formatDecimalText(it) } ?: "0"
                        binding.backgroundRestrictions.buttonRestrictionsLearnMore.setOnClickListener(
                            AlertEditClickListener(fragment, 6)
                        )

                        model.expiration?.duration?.let {
                            binding.editTextExpiration.setText(fragment.dateFormatter.formatDuration(it))
                        }
                        // Ultra users get no end icon on the expiration field. Every other status
                        // sees a down-arrow icon.
                        if (userStatus == UserStatus.Ultra) {
                            binding.editTextExpirationContainer.endIconMode =
                                TextInputLayout.END_ICON_NONE
                        } else {
                            binding.editTextExpirationContainer.endIconMode = TextInputLayout.END_ICON_CUSTOM
                            binding.editTextExpirationContainer.setEndIconDrawable(R.drawable.ic_arrow_down)
                        }
                        // The click listener is rebuilt on each render, so it carries the current
                        // model.
                        binding.editTextExpiration.setOnClickListener(IndexedClickListener(4, model, fragment))

                        // React to save state changes only once per new resource
                        if (fragment.pendingResource != pendingRes) {
                            // The status is recorded before the side effects run. The same status
                            // arriving again then falls through without repeating the toast or
                            // finish().
                            fragment.pendingResource = pendingRes
                            when (pendingRes) {
                                is Loading -> {
                                    binding.alertProgress.visibility = View.VISIBLE
                                    // Touch interception on the container is switched on while
                                    // saving. It is switched off again on both Success and
                                    // Failure.
                                    binding.container.setInterceptTouchEvents(true)
                                    fragment.requireView().hideKeyboard()
                                }
                                is Success -> {
                                    binding.alertProgress.visibility = View.INVISIBLE
                                    binding.container.setInterceptTouchEvents(false)
                                    // The message is chosen by AlertSaveResult ordinal: 0 shows
                                    // alert_registered and 1 shows alert_updated. Any other
                                    // ordinal throws NoWhenBranchMatchedException.
                                    val message = when ((pendingRes.data as AlertSaveResult).ordinal) {
                                        0 -> R.string.alert_registered
                                        1 -> R.string.alert_updated
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                                    // RESULT_OK is set before finish() so the calling activity
                                    // receives it.
                                    fragment.requireActivity().setResult(Activity.RESULT_OK)
                                    fragment.requireActivity().finish()
                                }
                                is Failure -> {
                                    binding.alertProgress.visibility = View.INVISIBLE
                                    binding.container.setInterceptTouchEvents(false)
                                    val error = pendingRes.throwable
                                    // A limit error leads to a restriction prompt. Any other
                                    // failure shows its message through showError.
                                    if (error is AlertLimitExceeded) {
                                        val limits = AlertsLimit(model.limit, model.nextLimit)
                                        val screen: Analytics.Screen = fragment.screen
                                        val plan = model.userPlan
                                        // The restriction prompt depends on the user's current plan
                                        val descriptor = when (plan.ordinal) {
                                            1 -> MaxLimitReached(limits, screen, RestrictionReason.Limit)
                                            5 -> SignInRequired(limits, screen)
                                            else -> NextStatusRequired(plan, limits, screen, RestrictionReason.Limit)
                                        }
                                        // The trailing lambda is empty, so nothing runs after the
                                        // validation is posted.
                                        fragment.restrictionValidationConsumer.postValidation(
                                            descriptor
                                        ) {
                                        }
                                    } else {
                                        fragment.showError(error.message)
                                    }
                                }
                                is None -> {
                                }
                            }
                        }

                        // The deletion status gets the same once-per-status check, using
                        // resultResource. Unlike saving, it neither toggles touch interception nor
                        // sets a result before finish().
                        if (fragment.resultResource != coreRes) {
                            fragment.resultResource = coreRes
                            when (coreRes) {
                                is Loading -> {
                                    binding.alertProgress.visibility = View.VISIBLE
                                    fragment.requireView().hideKeyboard()
                                }
                                is Success -> {
                                    binding.alertProgress.visibility = View.INVISIBLE
                                    Toast.makeText(
                                        fragment.requireContext(),
                                        R.string.alert_deleted,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    fragment.requireActivity().finish()
                                }
                                is Failure -> {
                                    binding.alertProgress.visibility = View.INVISIBLE
                                    fragment.showError(coreRes.throwable.message)
                                }
                                is None -> {
                                }
                            }
                        }
                    }
                    is Loading -> {
                        // A top-level Loading only shows the progress bar. A top-level Failure
                        // only hides it and shows no error.
                        fragment.binding.alertProgress.visibility = View.VISIBLE
                    }
                    is Failure -> {
                        fragment.binding.alertProgress.visibility = View.INVISIBLE
                    }
                    is None -> {
                    }
                }
            }
            1 -> {
                val showPromo = result as Boolean
                val visibility = if (showPromo) View.VISIBLE else View.GONE
                // A false flag hides the promo with GONE rather than INVISIBLE.
                fragment.binding.advAlertPromo.visibility = visibility
            }
            2 -> {
                val str = result as String
                // Empty input sends ClearValueAction. Non-empty input that does not parse, such as
                // "-", sends nothing, so the previous value stays in the state.
                if (str.isEmpty()) {
                    fragment.viewModel.stateSubject.accept(ClearValueAction)
                } else {
                    val v = str.toBigDecimalOrNull()
                    if (v != null) {
                        fragment.viewModel.stateSubject.accept(SetValueAction(v))
                    }
                }
            }
            else -> {
                // Note text is sent unchanged, including an empty string.
                val noteVal = result as String
                fragment.viewModel.stateSubject.accept(SetNoteAction(noteVal))
            }
        }
    }
}
