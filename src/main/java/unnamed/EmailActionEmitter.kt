/*
 * Turns a Firebase email action into an Rx Completable: type 0 sends a password-reset email and
 * any other type asks the current user to verify a new address. Task success completes the
 * emitter, and task failure goes to tryOnError.
 */
package unnamed

import com.zalveria.android.util.FirebaseUserEmptyError
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class EmailActionEmitter(
    val auth: AuthResultMapper,
    val email: String,
    val emitterType: Int
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // Every type other than 0 takes the email-change path; with no current user the safe-call
        // chain is null, so FirebaseUserEmptyError is emitted instead.
        when (emitterType) {
            0 -> auth.firebaseAuth.sendPasswordResetEmail(email, auth.actionCodeSettings)
                .addOnSuccessListener { emitter.onComplete() }
                .addOnFailureListener { emitter.tryOnError(it) }
            else -> auth.firebaseAuth.currentUser?.verifyBeforeUpdateEmail(email, auth.actionCodeSettings)
                ?.addOnSuccessListener { emitter.onComplete() }
                ?.addOnFailureListener { emitter.tryOnError(it) }
                ?: emitter.onError(FirebaseUserEmptyError())
        }
    }
}
