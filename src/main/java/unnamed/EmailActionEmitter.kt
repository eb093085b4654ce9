package unnamed

import com.zalveria.android.util.FirebaseUserEmptyError

class EmailActionEmitter(
    val auth: AuthService,
    val email: String,
    val emitterType: Int
) : CompletableSubscribeAction {

    /**
     * Type 0 sends a password reset email; any other value verifies and updates the signed-in
     * user's email.
     */
    override fun subscribe(emitter: Emitter2) {
        when (emitterType) {
            0 -> auth.firebaseAuth.sendPasswordResetEmail(email, auth.actionCodeSettings)
                .addOnSuccessListener(SuccessListenerAdapter(EmitterCompleter(emitter, 1), 14))
                .addOnFailureListener(EmitterFailureListener(emitter, 2))
            else -> auth.firebaseAuth.currentUser?.verifyBeforeUpdateEmail(email, auth.actionCodeSettings)
                ?.addOnSuccessListener(SuccessListenerAdapter(EmitterCompleter(emitter, 3), 16))
                ?.addOnFailureListener(EmitterFailureListener(emitter, 4))
                ?: emitter.onError(FirebaseUserEmptyError())
        }
    }
}
