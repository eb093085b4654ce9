/*
 * One click listener serves several sign-in controls and picks its action by actionId. Id 0
 * submits the form, 1 toggles between sign-in and sign-up, 2 opens password reset, and any other
 * id starts Google sign-in. Ids 1 and 2 look for a SignInHost among the ancestor fragments, fall
 * back to the activity, and act only when that host is a SignInActivity.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalveria.android.R
import com.zalveria.android.ui.signin.PasswordResetFragment
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.ui.signin.SignInFragment

class SignInClickListener(
    val fragment: SignInFragment,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> fragment.submit()
            1 -> {
                // Nearest parent fragment acting as host, else the activity
                var parent: Fragment? = fragment.parentFragment
                // The loop stops at the nearest ancestor that is a SignInHost, or at null once the
                // top fragment is passed.
                while (parent != null && parent !is SignInHost) {
                    parent = parent.parentFragment
                }
                val host = parent as? SignInHost
                    ?: fragment.activity as? SignInHost
                    ?: return
                // Only a SignInActivity host goes on; any other host ends the click silently.
                val activity = host as? SignInActivity ?: return
                if (activity.mode == SignInMode.SignUp) {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so no
                    // pushed screen is left over the sign-in view.
                    activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    activity.showSignUp(false)
                } else {
                    activity.showSignUp(true)
                }
            }
            2 -> {
                var parent: Fragment? = fragment.parentFragment
                while (parent != null && parent !is SignInHost) {
                    parent = parent.parentFragment
                }
                val host = parent as? SignInHost
                    ?: fragment.activity as? SignInHost
                    ?: return
                (host as? SignInActivity ?: return).supportFragmentManager.beginTransaction()
                    .replace(R.id.container, PasswordResetFragment())
                    .addToBackStack(null)
                    .commit()
            }
            else -> {
                // Loading starts before the asynchronous sign-in and is cleared in the callback
                // whatever the outcome.
                fragment.setLoading(true)
                val triggerTransaction = fragment.googleSignInHelper
                triggerTransaction.startSignIn(fragment.requireContext()) { token, error ->
                    // SwitchedFunction2 case 24: the token signs in, an error is shown.
                    if (token != null) {
                        fragment.viewModel.submitIdToken(token)
                    }
                    if (error != null) {
                        // The activity is null once the fragment is detached; then no toast is
                        // shown.
                        fragment.activity?.let {
                            Toast.makeText(it, error, Toast.LENGTH_LONG).show()
                        }
                    }
                    fragment.setLoading(false)
                }
            }
        }
    }
}
