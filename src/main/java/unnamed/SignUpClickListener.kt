/*
 * Handles the sign-up screen's clicks by the kind fixed at construction: kind 0 calls
 * attemptSignUp, kind 1 sends the sign-in host back to sign-in, and any other kind runs Google
 * sign-in and passes the id token to the view model.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.ui.signin.SignUpFragment

class SignUpClickListener(private val fragment: SignUpFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.attemptSignUp()

            1 -> {
                var current = fragment.parentFragment
                // Walks up the parent fragments to the nearest SignInHost, falling back to the
                // activity when none is found.
                while (current != null && current !is SignInHost) {
                    current = current.parentFragment
                }
                val host = (current as? SignInHost) ?: (fragment.activity as? SignInHost)
                (host as? SignInActivity)?.run {
                    // In SignIn mode, popBackStack(null, 1) passes POP_BACK_STACK_INCLUSIVE, which
                    // clears every back stack entry before sign-in is shown.
                    if (mode == SignInMode.SignIn) {
                        supportFragmentManager.popBackStack(null, 1)
                        showSignIn(false)
                    } else {
                        showSignIn(true)
                    }
                }
            }

            else -> {
                // Progress is shown before the asynchronous Google sign-in starts.
                fragment.showProgress(true)
                fragment.googleSignInHelper.startSignIn(fragment.requireContext()) { token, error ->
                    // SwitchedFunction2 case 26: the token signs in, an error is shown.
                    if (token != null) {
                        fragment.viewModel.submitIdToken(token)
                    }
                    if (error != null) {
                        fragment.activity?.let {
                            Toast.makeText(it, error, Toast.LENGTH_LONG).show()
                        }
                    }
                    // Progress is cleared after every callback, whether it brought a token, an
                    // error, both or neither.
                    fragment.showProgress(false)
                }
            }
        }
    }
}
