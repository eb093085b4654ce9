/*
 * Completes a TaskCompletionSource from the outcome of a reCAPTCHA token request. On success the
 * token string goes into a new TokenResponseBuilder, in field c for kind 0 and field a otherwise,
 * and zza's result becomes the task result. On failure the task fails only for a
 * FirebaseAuthException whose error code ends with UNAUTHORIZED_DOMAIN. Every other failure
 * completes the task with a builder holding no token.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.internal.zzb;

import j$.util.Objects;

public final class RecaptchaTokenListener implements OnSuccessListener, OnFailureListener {

    public final int kind;
    public final TaskCompletionSource taskSource;

    public RecaptchaTokenListener(zzb helper, TaskCompletionSource taskSource, int kind) {

        this.kind = kind;
        this.taskSource = taskSource;
    }

    @Override
    public void onSuccess(Object value) {

        // A success value that is not a String throws ClassCastException.
        var recaptchaToken = (String) value;

        switch (this.kind) {

            case     0:

                TokenResponseBuilder builderR = new TokenResponseBuilder();

                builderR.c = recaptchaToken;

                this.taskSource.setResult(builderR.zza());

                return;

            default:

                TokenResponseBuilder builder = new TokenResponseBuilder();

                builder.a = recaptchaToken;

                this.taskSource.setResult(builder.zza());

                return;

        }

    }

    public RecaptchaTokenListener(zzb helper, TaskCompletionSource taskSource) {

        this.kind = 0;

        this.taskSource = taskSource;

        // The helper is checked for null but not kept; the three-argument constructor skips this
        // check.
        Objects.requireNonNull(helper);

    }

    @Override
    public void onFailure(Exception e) {

        Log.e(zzb.zzb(), "Failed to get reCAPTCHA token with error [" + e.getMessage() + "]- calling backend without app verification");

        if (e instanceof FirebaseAuthException) {

            var ex = (FirebaseAuthException) e;

            if (ex.getErrorCode().endsWith("UNAUTHORIZED_DOMAIN")) {

                this.taskSource.setException(e);

                return;
            }
        }

        // Completing with a result lets the caller go on without a token, as the logged message
        // states.
        this.taskSource.setResult(new TokenResponseBuilder().zza());
    }
}
