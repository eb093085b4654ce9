/*
 * Finishes the host activity with RESULT_OK once Firebase reports an anonymous current user. No
 * user, a non-anonymous user or a detached fragment changes nothing.
 */
package unnamed

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.ui.signin.EmailVerificationFragment

class EmailVerificationAuthListener(
    val fragment: EmailVerificationFragment
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        if (auth.currentUser?.isAnonymous == true) {
            fragment.activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
