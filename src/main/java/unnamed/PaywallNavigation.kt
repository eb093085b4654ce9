package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.user.totp.presentation.TotpSetupActivity
import com.zalveria.android.ui.signin.SignInActivity

/**
 * The intent of the subscription screen, for a launcher whose input is the plan asked for; the
 * screen offers every plan, so the input doesn't change the intent.
 */
fun subscribeToSmThanWithResult(): (Context, UserStatus) -> Intent = { context, _ ->
    Intent(context, PaidSubscriptionActivity::class.java)
}

/** The intent of the sign-in screen, for a launcher without input. */
fun signInWithResult(): (Context, Unit) -> Intent = { context, _ ->
    Intent(context, SignInActivity::class.java)
}

/** Opens the two-factor authentication setup. */
fun Activity.openTwoFactorSettings() {
    startActivity(Intent(this, TotpSetupActivity::class.java))
}

object ActivityNavigator {
    /** A dialog asking to sign in with [messageRes]; its sign-in button runs [onSignIn]. */
    fun showSignInDialog(context: Context, @StringRes messageRes: Int, onSignIn: () -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sign_in) { _, _ -> onSignIn() }
            .create()
}
