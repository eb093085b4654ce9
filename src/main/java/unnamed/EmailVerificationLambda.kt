/*
 * Both branches also drive the screen's loading indicator. The user branch shows it only while the
 * resource is loading. The effects branch always clears it.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.ui.signin.EmailVerificationFragment
import com.zalveria.android.util.errorSnack
import com.google.android.material.snackbar.Snackbar

/**
 * The verification screen's observers. Kind 0 takes the user resource: a verified email ends the
 * screen with RESULT_OK. Any other kind takes the one-time effects: a sent link or an error shows.
 */
class EmailVerificationLambda(
    val fragment: EmailVerificationFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val user = (value as Resource<UserModel?>?)?.takeIfSuccess()
                if (user?.isEmailVerified == true) {
                    fragment.requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                // Runs even after finish, so the indicator follows every resource: on for Loading,
                // off for anything else, including null.
                fragment.setLoading(value is Loading<*>)
            }
            else -> {
                val view: View = fragment.requireView()
                // Any effect ends the loading that EmailVerificationClickListener started, whether
                // or not it is one of the two shown below.
                fragment.setLoading(false)
                // Other effects show nothing. For an error, its message fills the placeholder of
                // error_unknown.
                when (value) {
                    is NotifyVerificationEmailSent ->
                        Snackbar.make(view, R.string.validation_link_sent, Snackbar.LENGTH_LONG).show()
                    is AuthErrorEffect ->
                        view.errorSnack(fragment.getString(R.string.error_unknown, value.error.message)).show()
                }
            }
        }
    }
}
