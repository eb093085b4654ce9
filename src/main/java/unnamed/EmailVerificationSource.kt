/*
 * Bridges Firebase user tasks to RxJava. As a Completable source it sends a verification email to
 * the current user. As a Maybe source it reloads the user and emits it only if the helper's
 * validate check passes, otherwise EmailVerificationError. Both fail with FirebaseUserEmptyError
 * when no user is signed in.
 */
package unnamed

import com.google.firebase.auth.FirebaseUser
import com.zalveria.android.util.FirebaseUserEmptyError
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

internal class EmailVerificationSource(private val helper: AuthResultMapper) : MaybeOnSubscribe<FirebaseUser>, CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val user = helper.firebaseAuth.currentUser
        if (user != null) {
            val task = user.sendEmailVerification(helper.actionCodeSettings)
                .addOnSuccessListener {
                    emitter.onComplete()
                }
                .addOnFailureListener {
                    emitter.onError(it)
                }
            // Once a task exists, its listeners settle the emitter, so return before the no-user
            // error is sent.
            if (task != null) {
                return
            }
        }

        emitter.onError(FirebaseUserEmptyError())
    }

    override fun subscribe(emitter: MaybeEmitter<FirebaseUser>) {
        val user = helper.firebaseAuth.currentUser
        if (user != null) {
            val task = user.reload()
                ?.addOnSuccessListener {
                    if (helper.validate(user)) {
                        emitter.onSuccess(user)
                    } else {
                        // tryOnError drops the error quietly if the subscriber has already
                        // disposed, instead of routing it to the global handler.
                        emitter.tryOnError(EmailVerificationError())
                    }
                }
                ?.addOnFailureListener {
                    emitter.tryOnError(it)
                }
            if (task != null) {
                return
            }
        }

        emitter.tryOnError(FirebaseUserEmptyError())
    }
}
