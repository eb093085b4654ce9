/*
 * Hosts the sign-in flow in a single fragment container under a custom toolbar and picks a mode
 * from the launching intent. A "signup" flag takes precedence over an "email_verification" extra;
 * with neither, plain sign-in is shown. The first fragment is added only on a fresh start, because
 * after recreation the fragment manager restores the existing one. The result starts as
 * RESULT_CANCELED, so any exit without RESULT_OK being set reports cancellation. showSignIn and
 * showSignUp replace the fragment in the container, optionally adding the change to the back
 * stack.
 */
package com.zalveria.android.ui.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.R
import unnamed.SignInHost
import unnamed.SignInMode

class SignInActivity : AppCompatActivity(), SignInHost {
    
    /**
     * Reassigned from the intent on every onCreate, including after recreation. showSignIn and
     * showSignUp never change it, so it reflects the intent rather than the fragment currently on
     * screen.
     */
    var mode: SignInMode = SignInMode.SignIn


    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_fragment_container)

        // Set before any fragment can run, so backing out or pressing Up reports cancellation
        // unless a fragment later sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        // Setup custom toolbar
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Branch order decides the mode. An intent with signup=true and an email_verification
        // extra opens SignUp.
        when {
            // Show the Sign Up card
            intent.getBooleanExtra("signup", false) -> {
                mode = SignInMode.SignUp
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_clear)
                supportActionBar?.setDisplayShowTitleEnabled(true)
                supportActionBar?.setTitle(R.string.sign_up)
            }
            // This checks only that the extra is present; its string is read later, with an
            // empty-string fallback.
            intent.hasExtra("email_verification") -> {
                mode = SignInMode.EmailVerification
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
            else -> {
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }

        // Ignore if already added
        if (savedInstanceState == null) {
            when (mode) {
                SignInMode.SignIn -> {
                    showSignIn(false)
                }
                SignInMode.SignUp -> {
                    showSignUp(false)
                }
                SignInMode.EmailVerification -> {
                    val email = intent.getStringExtra("email_verification") ?: ""
                    // Hides the Up arrow in verification mode, so the toolbar offers no way to
                    // leave this screen.
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)

                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.container,
                            EmailVerificationFragment().apply {
                                arguments = Bundle().apply {
                                    putString("email", email)
                                }
                            }
                        )
                        .commit()
                }
            }
        }
    }

    //endregion


    //region Navigation

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar's Up arrow through the back dispatcher, so registered back handlers
        // and back-stack popping apply exactly as they do for the system back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun showSignIn(withBackStack: Boolean) {
        val transaction = supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                SignInFragment()
            )

        // With false, replace drops the current fragment and back cannot return to it; with true,
        // back restores it.
        if (withBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    fun showSignUp(withBackStack: Boolean) {
        val transaction = supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                SignUpFragment()
            )

        if (withBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    //endregion

    companion object {
        /** The sign-up card; [referralWasFilled] tells that a referral code from a link is already stored. */
        fun getSignUpIntent(context: Context, referralWasFilled: Boolean = false): Intent =
            Intent(context, SignInActivity::class.java)
                .putExtra("signup", true)
                .putExtra("referral_was_filled", referralWasFilled)
    }
}
