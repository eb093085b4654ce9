/*
 * Starts anonymous Firebase sign-in for a SearchCallbacks caller, and separately turns a finished
 * task holding an auth API response into a task holding a zzcc built from that response.
 * subscribeAuth attaches one AdapterHolder to every outcome of the sign-in task. then is a Task
 * continuation that passes failures through unchanged and rejects any response that is not a
 * zzaix.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzair;
import com.google.android.gms.internal.firebase_auth_api.zzaix;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzcc;

public final class AnonymousSignInContinuation implements ProviderInstallCallback, Continuation {
    /**
     * Both paths use this instance: sign-in runs on it, and each zzcc built by then keeps a
     * reference to it.
     */
    public final FirebaseAuth auth;

    public AnonymousSignInContinuation(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void subscribeAuth(SearchCallbacks callback) {
        Task signIn = auth.signInAnonymously();
        // The same wrapper, created with mode 4, is registered as the success, failure and
        // completion listener, so it hears the outcome through each listener type.
        AdapterHolder wrapper = new AdapterHolder(callback, 4);
        signIn.addOnSuccessListener(wrapper);
        signIn.addOnFailureListener(wrapper);
        
        // Any Throwable from adding the completion listener is dropped, and the success and
        // failure listeners already added stay in place.
        try {
            signIn.addOnCompleteListener(wrapper);
        } catch(Throwable ignored) {
        }
        
    }

    @Override
    public Object then(final Task task) {
        if (!task.isSuccessful()) {
            // A failed task becomes a failed task with the same exception; checkNotNull throws if
            // the failure carries none.
            return Tasks.forException(Preconditions.checkNotNull(task.getException()));
        }

        zzair response = (zzair) task.getResult();
        if (!(response instanceof zzaix)) {
            throw new IllegalArgumentException(MoshiAdapters.concat("Response should be an instance of StartTotpMfaEnrollmentResponse but was ", response.getClass().getName(), "."));
        }

        zzaix res = (zzaix) response;
        // checkNotEmpty throws IllegalArgumentException for a null or empty string in the three
        // checked fields; the other three values pass through unchecked.
        zzcc secret = new zzcc(Preconditions.checkNotEmpty(res.zzf()), Preconditions.checkNotEmpty(res.zze()), res.zzc(), res.zzb(), res.zzd(), Preconditions.checkNotEmpty(res.zza()), auth);

        return Tasks.forResult(secret);
    }
}
