package unnamed

import android.content.Context
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.zalveria.android.util.IllegalFirebaseUserState
import com.zalveria.android.util.extensions.retryOnceIf

class AuthResultMapper(context: Context, val firebaseAuth: FirebaseAuth) : UserAuthProvider {

    /**
     * Passing false and null installs nothing and sets no minimum app version.
     * setHandleCodeInApp(true) makes the link finish inside the app.
     */
    val actionCodeSettings: ActionCodeSettings = ActionCodeSettings.newBuilder()
            .setAndroidPackageName(context.packageName, false, null)
            .setUrl("https://app.trading.example")
            .setHandleCodeInApp(true)
            .build()

    fun sendVerificationLink(linkSent: Boolean) =
        qw6(AuthStateOnSubscribe(this, linkSent), 1).retryOnceIf(RetryCondition(9))

    fun reloadOrDefault(default: tg9<*>, reloaded: Boolean) =
        uh9(
            ih9(default, FunctionAdapter(AuthResultFunction(this, reloaded), 22), 1),
            ErrorResultFunction(17),
            null
        )

    companion object {

        // Wraps the message in IllegalFirebaseUserState so callers get a failed result rather than
        // an exception.
        @JvmStatic
        fun singleError(message: String) =
            tg9.f(AuthFailure(IllegalFirebaseUserState(message)))

        // The reloaded flag is copied unchanged into the account; only provider IDs are kept from
        // providerData.
        @JvmStatic
        fun FirebaseUser.toAccount(reloaded: Boolean): SignedIn = SignedIn(
            uid,
            isAnonymous,
            email,
            isEmailVerified,
            displayName,
            photoUrl,
            providerData.map { it.providerId },
            reloaded
        )
    }
}
