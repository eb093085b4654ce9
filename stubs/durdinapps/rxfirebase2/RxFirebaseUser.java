/*
 * Stand-in for RxFirebase2 (durdinapps, served only by JitPack, not reachable here): the FirebaseUser
 * calls the app makes, as RxJava 2 Maybes over the Task the Firebase Auth stand-in returns.
 */
package durdinapps.rxfirebase2;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.Maybe;

public final class RxFirebaseUser {
    private RxFirebaseUser() {
    }

    public static Maybe<AuthResult> linkWithCredential(FirebaseUser user, AuthCredential credential) {
        return RxTask.maybe(() -> user.linkWithCredential(credential));
    }
}
