/*
 * Google Play Services Task continuation whose then() behaviour is chosen by kind, with source
 * holding that kind's input. Kinds 0 and 1 read the token from a GetTokenResult, and kind 2
 * rewraps an AuthResult or its failure using the zzal holder in source. Any other kind, including
 * the 4 set by the RecaptchaAction constructor, runs a reCAPTCHA action once its client task
 * resolves. As an OnFailureListener it expects source to be a DispatchRunnable and reacts only to
 * FirebaseNetworkException.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.internal.zzaf;
import com.google.firebase.auth.internal.zzaj;
import com.google.firebase.auth.internal.zzal;
import com.google.firebase.auth.internal.zzam;
import com.google.firebase.auth.internal.zzaq;
import com.google.firebase.auth.internal.zzbu;
import com.google.firebase.auth.internal.zzbx;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.internal.zzz;

public final class FirebaseTaskCallback implements Continuation, OnFailureListener {
    public final Object source;
    // Selects which continuation this instance performs in then()
    public final int kind;

    public FirebaseTaskCallback(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Other exception types are ignored; a network failure is logged and zzd is called on the
        // payload of the DispatchRunnable in source.
        if (exc instanceof FirebaseNetworkException) {
            zzaq.zza().v("Failure to refresh token; scheduling refresh after failure");
            ((zzaq) ((DispatchRunnable) this.source).payload).zzd();
        }
    }

    @Override
    public final Object then(Task task) {
        Object forException;
        switch (this.kind) {
            case 0:
                // Kind 0 reads the result without checking isSuccessful, so a failed token task's
                // exception surfaces from getResult, and a null token throws NullPointerException
                // from checkNotNull.
                return FirebaseAuth.getInstance(((FirebaseUser) this.source).zza()).zza((ActionCodeSettings) null, Preconditions.checkNotNull(((GetTokenResult) task.getResult()).getToken()));
            case 1:
                // A failed token task is passed on as a failed task carrying the same exception.
                if (!task.isSuccessful()) {
                    return Tasks.forException(Preconditions.checkNotNull(task.getException()));
                }
                String token = ((GetTokenResult) task.getResult()).getToken();
                return Tasks.forResult(zzam.zza(token, zzaj.zza((zzaj) this.source)));
            case 2:
                zzal holder = (zzal) this.source;
                // When zzal.zza(holder) is null, the incoming task is returned unchanged, whether
                // it succeeded or failed.
                if (zzal.zza(holder) != null) {
                    if (task.isSuccessful()) {
                        AuthResult authResult = (AuthResult) task.getResult();
                        forException = Tasks.forResult(new zzz((zzaf) authResult.getUser(), (zzx) authResult.getAdditionalUserInfo(), zzal.zza(holder)));
                    } else {
                        Exception exception = task.getException();
                        // A collision exception gets zzal.zza(holder) attached before the failure
                        // is passed on; other failures pass on as they are.
                        if (exception instanceof FirebaseAuthUserCollisionException) {
                            ((FirebaseAuthUserCollisionException) exception).zza(zzal.zza(holder));
                        }
                        forException = Tasks.forException(exception);
                    }
                } else {
                    forException = task;
                }
                return forException;
            default:
                // Runs for every kind other than 0, 1 and 2; a resolved client executes the action
                // stored in source.
                if (task.isSuccessful()) {
                    return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.source);
                }
                Exception exc = (Exception) Preconditions.checkNotNull(task.getException());
                // Only zzbu failures are swallowed; any other exception fails the returned task.
                if (!(exc instanceof zzbu)) {
                    return Tasks.forException(exc);
                }
                // Level 4 is Log.INFO, so the message is written only when this tag is loggable at
                // INFO.
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exc.getMessage());
                }
                // The zzbu failure becomes a successful task with a fixed string result, so
                // callers see success instead of the error.
                return Tasks.forResult("");
        }
    }

    public FirebaseTaskCallback(zzbx caller, RecaptchaAction recaptchaAction) {
        // The first argument is not stored; this constructor only fixes kind 4 and the action to
        // execute.
        this.kind = 4;
        this.source = recaptchaAction;
    }
}
