package unnamed

import android.content.Context
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.zalveria.android.util.IllegalFirebaseUserState
import io.reactivex.Completable
import io.reactivex.Single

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
        Completable.create(EmailVerificationSource(this))

    /** A user counts as verified once the sign-in service marks the email verified. */
    fun validate(user: FirebaseUser) = user.isEmailVerified

    /** Reloads the just-linked user from the sign-in service, so the new account's fields are read. */
    fun initializeNewUserDocument(user: FirebaseUser): Single<FirebaseUser> =
        Completable.create { emitter ->
            user.reload()
                .addOnSuccessListener { emitter.onComplete() }
                .addOnFailureListener { emitter.tryOnError(it) }
        }.toSingleDefault(user)

    /**
     * Maps the finished step to the account of the current user, or any error to AuthFailure.
     */
    fun mapResult(default: Single<*>, isNewUser: Boolean): Single<AuthState> =
        default
            .map<AuthState> {
                firebaseAuth.currentUser?.toAccount(isNewUser)
                    ?: throw IllegalFirebaseUserState("current user null")
            }
            .onErrorReturn { AuthFailure(it) }

    /** The ID token of the current user, which the app sends to its server. */
    fun fetchIdToken(forceRefresh: Boolean): Single<String> =
        Single.create { emitter ->
            val user = firebaseAuth.currentUser
            if (user == null) {
                emitter.onError(IllegalFirebaseUserState("current user null"))
            } else {
                user.getIdToken(forceRefresh)
                    .addOnSuccessListener { emitter.onSuccess(it.token!!) }
                    .addOnFailureListener { emitter.tryOnError(it) }
            }
        }

    companion object {

        // Wraps the message in IllegalFirebaseUserState so callers get a failed result rather than
        // an exception.
        @JvmStatic
        fun failure(message: String): Single<AuthState> =
            Single.just(AuthFailure(IllegalFirebaseUserState(message)))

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
