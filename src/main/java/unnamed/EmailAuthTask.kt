/*
 * Performs an email sign-in or sign-up when called, chosen by kind: 0 signs in with the email
 * credential, and any other value links that credential to the current user. Both paths need the
 * current Firebase user to be anonymous and pass the resulting Single to authRepository.mapResult;
 * otherwise they return AuthResultMapper.failure with a message.
 */
package unnamed

import com.google.firebase.auth.EmailAuthProvider
import durdinapps.rxfirebase2.RxFirebaseAuth
import durdinapps.rxfirebase2.RxFirebaseUser
import java.util.concurrent.Callable

class EmailAuthTask(
    val authRepository: AuthResultMapper,
    val email: String,
    val password: String,
    val kind: Int,
) : Callable<Any> {

    override fun call(): Any {
        return when (kind) {
            0 -> {
                val firebaseUser = authRepository.firebaseAuth.currentUser
                // A null current user makes this comparison false, so that case also takes the
                // failure branch.
                if (firebaseUser?.isAnonymous == true) {
                    val credential = EmailAuthProvider.getCredential(email, password)
                    authRepository.mapResult(
                        RxFirebaseAuth.signInWithCredential(authRepository.firebaseAuth, credential).toSingle(),
                        isNewUser = false
                    )
                } else {
                    AuthResultMapper.failure("Email Sign In failure, current user null or not anonymous")
                }
            }
            else -> {
                val firebaseUser = authRepository.firebaseAuth.currentUser
                if (firebaseUser?.isAnonymous == true) {
                    val credential = EmailAuthProvider.getCredential(email, password)
                    // flatMap starts initializeNewUserDocument only after the link succeeds;
                    // isNewUser is true here and false on sign-in.
                    authRepository.mapResult(
                        RxFirebaseUser.linkWithCredential(firebaseUser, credential)
                            .toSingle()
                            .flatMap { authRepository.initializeNewUserDocument(firebaseUser) },
                        isNewUser = true
                    )
                } else {
                    AuthResultMapper.failure("Email Sign Up failure, current user null or not anonymous")
                }
            }
        }
    }

}
