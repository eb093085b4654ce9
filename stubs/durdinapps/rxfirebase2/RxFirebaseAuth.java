/*
 * Stand-in for RxFirebase2 (durdinapps, served only by JitPack, not reachable here): the Firebase Auth
 * calls the app makes, as RxJava 2 Maybes over the Task the Firebase Auth stand-in returns.
 */
package durdinapps.rxfirebase2;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import io.reactivex.Maybe;

public final class RxFirebaseAuth {
    private RxFirebaseAuth() {
    }

    public static Maybe<AuthResult> signInWithCredential(FirebaseAuth auth, AuthCredential credential) {
        return RxTask.maybe(() -> auth.signInWithCredential(credential));
    }
}
