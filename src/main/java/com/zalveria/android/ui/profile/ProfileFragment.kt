/*
 * Keeps the profile preference screen in step with ProfileViewModel. Once the view exists, each
 * successful user value fills in the summaries, the visibility and the two-factor switch, while
 * feedback events drive the sign-out progress or an error snackbar. Taps on sign-out, pro and
 * reset-password open dialogs or a bottom sheet.
 */
package com.zalveria.android.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.domain.user.entity.UserFeedback
import com.zalveria.android.domain.user.entity.UserModel
import com.zalveria.android.feature.pro.presentation.ProSubscriptionBottomSheetDialogFragment
import com.zalveria.android.model.Resource
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.ui.preference.ExtendedSwitchPreference
import com.zalveria.android.ui.preference.ProgressBarPreference
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.extensions.observe
import unnamed.ProfileViewModel
import unnamed.SendResetEmailListener
import unnamed.SignOutListener
import unnamed.SwitchChangeListener
import unnamed.SwitchClickListener

class ProfileFragment : PreferenceFragmentCompat() {

    private var signOutPreference: ProgressBarPreference? = null
    private var twoFactorPreference: ExtendedSwitchPreference? = null
    /**
     * Holds the last email from a successful user value; reset-password does nothing while this is
     * null.
     */
    private var email: String? = null

    /**
     * Created on first access, which happens in onViewCreated, with no locking, since lifecycle
     * callbacks run on the main thread.
     */
    private val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ProfileViewModelProvider(this, ViewModelStoreOwnerProvider(this))()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.profile_preferences)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 3000: result of the two-factor setup screen
        if (requestCode == 3000 && resultCode != Activity.RESULT_OK) {
            // Without RESULT_OK, the preference is set opposite to its switch widget's current
            // state: a widget that is on makes the preference off, and a missing widget counts as
            // off.
            twoFactorPreference?.apply {
                isChecked = !(switchWidget?.isChecked ?: false)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        signOutPreference = findPreference("sign_out")
        twoFactorPreference = findPreference("2fa_setup")
        val resetPasswordPreference: Preference? = findPreference("reset_password")
        val namePreference: Preference? = findPreference("name")
        val emailPreference: Preference? = findPreference("email")
        // Only values that takeIfSuccess lets through are applied; other resources leave the
        // screen as it is.
        viewModel.userState.observe(viewLifecycleOwner, object : Observer<Resource<UserModel>> {
            override fun onChanged(resource: Resource<UserModel>) {
                resource.takeIfSuccess()?.let { state ->
                    if (state.isAnonymous) {
                        // An anonymous user closes the host activity, and the return leaves
                        // onChanged before any preference is filled.
                        activity?.finish()
                        return
                    }
                    email = state.email
                    namePreference?.apply {
                        summary = state.displayName
                    }
                    emailPreference?.apply {
                        summary = state.email
                    }
                    resetPasswordPreference?.apply {
                        // Reset password is offered only to users whose account has a password
                        // login.
                        isVisible = state.hasPasswordLogin
                    }
                    twoFactorPreference?.apply {
                        // Listeners are rebuilt on every value so they carry the latest user
                        // state; the same change listener goes on both the preference and its
                        // switch widget.
                        isChecked = state.enabled2fa
                        setClickListener(SwitchClickListener(state, this@ProfileFragment))
                        val listener = SwitchChangeListener(state, this@ProfileFragment)
                        setChangeListener(listener)
                        switchWidget?.setOnCheckedChangeListener(listener)
                    }
                }
            }
        })
        viewModel.feedback.observe(viewLifecycleOwner, ::onFeedback)
    }

    /**
     * Returning true marks a tap as handled; keys not listed fall through to the default handling.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        return when (preference.key) {
            "sign_out" -> {
                AlertDialog.Builder(requireContext())
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.profile_signout, SignOutListener(this))
                    .setMessage(R.string.sign_out_confirmation)
                    .create()
                    .show()
                true
            }
            "pro" -> {
                ProSubscriptionBottomSheetDialogFragment().show(parentFragmentManager, null)
                true
            }
            "reset_password" -> {
                // The email is copied to a local so the null check holds; with no email yet, the
                // tap is still consumed but no dialog opens.
                val email = this.email
                if (email != null) {
                    AlertDialog.Builder(requireActivity())
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.action_send, SendResetEmailListener(this))
                        .setMessage(getString(R.string.password_reset_instruction_with_email, email))
                        .create()
                        .show()
                }
                true
            }
            else -> super.onPreferenceTreeClick(preference)
        }
    }

    /**
     * Error hides the sign-out progress and shows the error message in a snackbar; SignOut starts
     * the sign-out; any other feedback is ignored.
     */
    private fun onFeedback(effect: UserFeedback) {
        if (effect is UserFeedback.Error) {
            signOutPreference?.setShowing(false)
            view?.errorSnack(getString(R.string.error_unknown, effect.error.message), 0)
        } else if (effect is UserFeedback.SignOut) {
            signOut()
        }
    }

    /**
     * Shows progress and disables the sign-out entry before asking the repository to sign out, so
     * the entry cannot be tapped again meanwhile.
     */
    private fun signOut() {
        signOutPreference?.setShowing(true)
        signOutPreference?.isEnabled = false
        viewModel.authRepository.signOut()
    }
}
