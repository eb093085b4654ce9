/*
 * Serves as one callback type for a `BaseActivity`, choosing its behaviour by `kind`. Kind 0
 * handles back presses, 1 shows a transaction approval dialog, and 2 reacts to a `Resource` with
 * either the 2FA lock screen or an error snackbar. Any other kind shows the ProLite dialog when
 * the plan changes to ProLite. The value is cast to the type each branch expects, so a wrong
 * pairing of kind and value fails with a cast error.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback

import com.zalveria.android.feature.wallet.signing.presentation.TransactionApprovalDialogFragment
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.user.totp.presentation.Lock2faActivity
import com.zalveria.android.feature.widget.presentation.WidgetConfigureActivity
import com.zalveria.android.ui.applock.AppLockActivity
import com.zalveria.android.ui.connect.ConnectActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.network.websocket.error.response.Confirm2faRequired
import com.zalveria.android.util.Optional
import com.zalveria.android.util.somethingWentWrongSnack
import com.zalveria.android.util.UserModelError

class BaseActivityHandler(
    val activity: BaseActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val backCallback = value as OnBackPressedCallback
                val actionMode = activity.actionMode
                // An active action mode takes the back press and is closed instead of leaving the
                // screen.
                if (actionMode != null) {
                    actionMode.finish()
                } else {
                    // Disabling this callback first lets the dispatcher pass the press to the next
                    // callback or the default handling instead of calling back here. Re-enabling
                    // it afterwards catches the next press.
                    backCallback.isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                    backCallback.isEnabled = true
                }
            }
            1 -> {
                // A null wrapper or an empty `Optional` shows nothing.
                val signingModel = value as Optional<WalletTransactionSigningUiModel>?
                if (signingModel != null) {
                    val model = signingModel.toNullable()
                    if (model != null) {
                        val transactionId = model.id
                        // The tag is per transaction, e.g. id 42 gives "tx_approval_42". The
                        // lookup stops a second dialog for the same transaction if the model is
                        // emitted again.
                        val tag = "tx_approval_$transactionId"
                        if (activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
                            val fragment = TransactionApprovalDialogFragment.newInstance(model)
                            fragment.show(activity.getSupportFragmentManager(), tag)
                        }
                    }
                }
            }
            2 -> {
                val resource = value as Resource<*>
                if (resource is Failure) {
                    // The safe cast leaves `cause` null for other throwables, which then fall
                    // through to the generic snackbar.
                    val error = resource.throwable as? UserModelError
                    val cause = error?.cause
                    if (cause is Confirm2faRequired) {
                        activity.userErrorSnackbar?.dismiss()
                        // Screens on which the 2FA lock screen is not opened
                        val allowedActivities = listOf(
                            AppLockActivity::class,
                            ConnectActivity::class,
                            WidgetConfigureActivity::class,
                            Lock2faActivity::class
                        )
                        // The comparison uses the exact runtime class, so a subclass of a listed
                        // activity still opens the lock screen.
                        if (!allowedActivities.contains(activity::class)) {
                            val context = activity.getApplicationContext()
                            val intent = Intent(context, Lock2faActivity::class.java)
                            activity.startActivity(intent)
                        }
                    } else {
                        val currentSnack = activity.userErrorSnackbar
                        var shouldShowNewSnack = true
                        if (currentSnack != null) {
                            // A snackbar already shown or queued is left alone, so repeated
                            // failures do not stack snackbars.
                            if (currentSnack.isShownOrQueued()) {
                                shouldShowNewSnack = false
                            }
                        }
                        if (shouldShowNewSnack) {
                            var coordinatorLayout: View? = activity.coordinatorLayout
                            if (coordinatorLayout == null) {
                                // Falls back to the content root when the activity has no
                                // coordinator layout.
                                coordinatorLayout = activity.findViewById(android.R.id.content)
                            }
                            var currentView = coordinatorLayout
                            var snack = currentView?.somethingWentWrongSnack(
                                -2 as Int
                            )
                            snack?.show()
                            // Stored so that a later non-failure resource can dismiss it. If no
                            // view was found this stores null, and the next failure tries again.
                            activity.userErrorSnackbar = snack
                        }
                    }
                } else {
                    // Any non-`Failure` resource clears the error snackbar.
                    activity.userErrorSnackbar?.dismiss()
                }
            }
            else -> {
                val event = value as AuthEffect?
                val isProLiteMessage = event is OnPlanChanged && event.newPlan == UserStatus.ProLite
                if (isProLiteMessage) {
                    ProLiteDialog(activity).show()
                }
            }
        }
    }
}
