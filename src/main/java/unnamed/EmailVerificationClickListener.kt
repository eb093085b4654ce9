package unnamed

import android.view.View
import com.zalveria.android.ui.signin.EmailVerificationFragment

/** Kind 0 sends the verification link again; any other kind logs the account out. */
class EmailVerificationClickListener(
    val fragment: EmailVerificationFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val store = (fragment.viewModelLazy.value as UserSessionViewModel).interactor.store()
        // Loading shows until the link's outcome or the new user arrives.
        fragment.setLoading(true)
        when (kind) {
            0 -> store.dispatch(ResendVerificationEmail(fragment.requireArguments().getString("email").orEmpty()))
            else -> store.dispatch(SignOutRequested)
        }
    }
}
