/*
 * Dispatches one bound callback per kind to the receiver held by the reference. Some kinds post
 * results to LiveData. Others update the two-factor verification screen from a Resource or an
 * error, or show an error dialog on the trade or transaction list. One kind parses a JSON list,
 * and the rest forward to a consumer or a logger. Kind 7 returns the parsed list; every other kind
 * returns Unit.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.JsonAdapter
import com.zalveria.android.R
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleUiModel
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.user.totp.data.TotpDisabledError
import com.zalveria.android.feature.user.totp.data.TotpInvalidCodeError
import com.zalveria.android.feature.user.totp.data.UndifinedAuthResponseError
import com.zalveria.android.feature.user.totp.presentation.TotpVerificationFragment
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.error.response.Confirm2faRequired

// Bound function reference; [kind] selects which target and behaviour is used.
class ErrorClickHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : BoundFunctionReference(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // postValue delivers on the main thread, so this can be called from a background
            // thread; if several posts arrive before delivery, only the last one is seen.
            0 -> {
                (receiver as MutableLiveData<Any?>).postValue(p1 as Resource<*>)
                Unit
            }
            1 -> {
                val resource = p1 as Resource<*>
                val fragment = receiver as TotpVerificationFragment
                // The spinner follows the resource state, and the email is filled from the
                // resource's data on every state, including loading.
                fragment.setLoading(resource is Loading<*>)
                val email = (fragment.getBinding() as DialogTotpVerificationBinding).email
                val data = resource.data as UserModel?
                email.text = data?.email
                // On success the code error and any snackbar are cleared, and the activity
                // finishes with RESULT_OK (-1) so the caller can tell verification passed.
                if (resource is Success<*>) {
                    (fragment.getBinding() as DialogTotpVerificationBinding).layoutCode.error = null
                    fragment.snackbar?.dismiss()
                    fragment.setLoading(false)
                    val activity = fragment.requireActivity()
                    activity.setResult(-1)
                    activity.finish()
                }
                Unit
            }
            2 -> {
                val e = p1 as Throwable?
                val fragment = receiver as TotpVerificationFragment
                // Errors are sorted by their cause, not by the throwable itself. An invalid code
                // is shown on the input, a disabled or undefined response goes to showError, and
                // Confirm2faRequired is silently ignored. A null cause clears the error and the
                // snackbar, and any other cause shows the generic message.
                val cause = e?.cause
                if (cause is TotpInvalidCodeError) {
                    (fragment.getBinding() as DialogTotpVerificationBinding).layoutCode.error =
                        fragment.getString(R.string.tfa_invalid_code_error)
                } else if (cause is TotpDisabledError) {
                    val string = fragment.getString(R.string.tfa_disabled_error)
                    fragment.showError(string)
                } else if (cause !is Confirm2faRequired) {
                    if (cause is UndifinedAuthResponseError) {
                        fragment.showError(cause.message)
                    } else if (cause == null) {
                        val binding = fragment.getBinding() as DialogTotpVerificationBinding
                        if (binding.layoutCode.error != null) {
                            binding.layoutCode.error = null
                        }
                        val snackbar = fragment.snackbar
                        if (snackbar != null) {
                            snackbar.dismiss()
                            fragment.snackbar = null
                        }
                    } else {
                        val string = fragment.getString(R.string.something_went_wrong)
                        fragment.showError(string)
                    }
                }
                Unit
            }
            3 -> {
                val e = p1 as Throwable
                val fragment: Fragment = receiver as TradeListFragment
                val builder = AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.error_title)
                // The message passes through TextFormatting.takeChars with 80; a null message
                // falls back to the generic error string.
                val message = e.message
                val text = message?.let { TextFormatting.takeChars(80, it) }
                    ?: fragment.getString(R.string.something_went_wrong)
                val positiveButton = builder.setMessage(text)
                    .setPositiveButton(R.string.snackbar_dismis_button, DismissClickListener(8))
                val copyMessage = e.message
                // The Copy button is added only for a non-blank message, though a blank message is
                // still shown in the dialog.
                if (!copyMessage.isNullOrBlank()) {
                    positiveButton.setNegativeButton(R.string.copy, DialogClickListener(16, fragment, copyMessage))
                }
                positiveButton.create().show()
                Unit
            }
            4 -> {
                val model = p1 as TradeStyleUiModel
                (receiver as TradeStyleEditFragment).applySettings(model)
                Unit
            }
            5 -> {
                (receiver as MutableLiveData<Any?>).postValue(p1 as ExplorerLookup)
                Unit
            }
            6 -> {
                val e = p1 as Throwable
                val fragment: Fragment = receiver as TransactionListFragment
                // This kind logs the error as a warning before showing the same dialog as kind 3,
                // using listener ids 9 and 18 instead of 8 and 16.
                AppLogger.instance.w(e)
                val builder = AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.error_title)
                val message = e.message
                val text = message?.let { TextFormatting.takeChars(80, it) }
                    ?: fragment.getString(R.string.something_went_wrong)
                val positiveButton = builder.setMessage(text)
                    .setPositiveButton(R.string.snackbar_dismis_button, DismissClickListener(9))
                val copyMessage = e.message
                if (!copyMessage.isNullOrBlank()) {
                    positiveButton.setNegativeButton(R.string.copy, DialogClickListener(18, fragment, copyMessage))
                }
                positiveButton.create().show()
                Unit
            }
            7 -> {
                val str = p1 as String
                val remoteConfigSource2 = receiver as WalletIntroConfigSource
                var list: List<*>
                try {
                    // The adapter is read from the lazily held listAdapter. A null parse result
                    // and any exception both give an empty list, so callers never get null.
                    val value = remoteConfigSource2.listAdapter.value
                    list = (value as JsonAdapter<*>).fromJson(str) as List<*>? ?: emptyList<Any?>()
                } catch (e: Exception) {
                    AppLogger.instance.w(e)
                    list = emptyList<Any?>()
                }
                list
            }
            8 -> {
                (receiver as MutableLiveData<Any?>).postValue(p1 as List<*>)
                Unit
            }
            9 -> {
                (receiver as FetcherCallback).deliver(p1)
                Unit
            }
            10 -> {
                (receiver as Consumer4).accept(p1 as ResourceUpdateEvent)
                Unit
            }
            else -> {
                // Every kind not matched above logs its argument as an error.
                AppLogger.instance.e(p1 as Throwable?)
                Unit
            }
        }
    }
}
