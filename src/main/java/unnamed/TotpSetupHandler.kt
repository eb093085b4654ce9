/*
 * Holds two callbacks for TotpSetupActivity, and the index passed at construction picks between
 * them. Index 0 reacts to a Resource in three steps. It shows the progress bar while loading,
 * turns a failure into a localized message and shows TOTP errors in a snackbar, then swaps the
 * container fragment or finishes the activity according to the screen in the data. The snackbar's
 * dismiss callback builds a new handler with index 1, which sends SnackbarDismissedEvent to the
 * view model.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.feature.user.totp.data.AuthResponseError
import com.zalveria.android.feature.user.totp.data.TotpInvalidCodeError
import com.zalveria.android.feature.user.totp.data.TotpMissingError
import com.zalveria.android.feature.user.totp.presentation.TotpSetupActivity
import com.zalveria.android.feature.user.totp.presentation.TotpSetupFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupVerificationFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.util.LocalizedMessageResource
import com.zalveria.android.util.callback
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.extensions.start
import java.io.IOException
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function1

class TotpSetupHandler(
    val setupActivity: TotpSetupActivity,
    val index: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        with(setupActivity) {
            when (index) {
                0 -> {
                    val resource = p1 as Resource<*>
                    // Visibility is set for every resource, so any state other than Loading,
                    // including Failure, hides the bar.
                    progressBar?.visibility = if (resource is Loading<*>) View.VISIBLE else View.GONE
                    if (resource is Failure<*>) {
                        val throwable = resource.throwable
                        // The cases are tested in order, so a throwable that matches an earlier
                        // type never reaches a later one, and anything unmatched gets
                        // UnknownErrorMessage.
                        val message: LocalizedMessageResource = when (throwable) {
                            is TotpInvalidCodeError -> TotpErrorMessage(throwable.message)
                            is TotpMissingError -> TotpErrorMessage(throwable.message)
                            is AuthResponseError -> AuthErrorMessage(throwable.message)
                            is IOException -> NetworkErrorMessage
                            else -> UnknownErrorMessage.INSTANCE
                        }
                        // Only TOTP errors are shown in a snackbar
                        if (message is TotpErrorMessage) {
                            val text = message.getString(this)
                            // The snackbar is anchored to progressBar and stays until it is
                            // dismissed. If progressBar is null, the safe calls skip the whole
                            // chain and no snackbar appears.
                            progressBar
                                ?.errorSnack(text, Snackbar.LENGTH_INDEFINITE, R.drawable.snackbar_error)
                                ?.callback(onDismissed = { TotpSetupHandler(setupActivity, 1)(it) })
                                ?.show()
                        }
                    }
                    // Data is read for every resource kind, Loading and Failure included, so
                    // navigation runs whenever the data is non-null.
                    val data = resource.data as TotpSetupScreen?
                    if (data != null) {
                        val fragment = supportFragmentManager.findFragmentById(R.id.container)
                        // A fragment is started only when the container does not already hold that
                        // fragment type, so a repeated emission of the same screen does not start
                        // it again.
                        when {
                            data == TotpSetupScreens.verification -> {
                                if (fragment !is TotpSetupVerificationFragment) {
                                    val verificationFragment = TotpSetupVerificationFragment()
                                    supportFragmentManager.start(verificationFragment, R.id.container)
                                }
                            }
                            data is TotpSetupFormScreen -> {
                                if (fragment !is TotpSetupFragment) {
                                    val setupFragment = TotpSetupFragment()
                                    supportFragmentManager.start(setupFragment, R.id.container)
                                }
                            }
                            data == TotpSetupScreens.completed -> {
                                // RESULT_OK is set before finish so that the calling activity
                                // receives it.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                else -> {
                    // The Int passed by the snackbar callback is only type-checked, so every
                    // dismiss reason sends the same event.
                    p1 as Int
                    viewModel.eventConsumer.accept(SnackbarDismissedEvent)
                }
            }
        }
        return Unit
    }
}
