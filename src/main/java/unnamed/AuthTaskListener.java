/*
 * Links a Play services task to a TaskCompletionSource. A success result is cast to AuthResult and
 * set as the source's result, a failure is set as its exception, and then zzax.zza is called with
 * the stored context. The mode given to either constructor only selects a switch branch, and in
 * the shown code each branch takes the same steps.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzax;

import j$.util.Objects;

public final class AuthTaskListener implements OnFailureListener, OnSuccessListener {
    public final int mode;
    public final TaskCompletionSource completionSource;
    public final Context context;

    public AuthTaskListener(zzax owner, TaskCompletionSource taskCompletionSource, Context context, int i, boolean z) {
        this.mode = i;
        this.completionSource = taskCompletionSource;
        this.context = context;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 2:
                // The cast throws ClassCastException if the task produced anything but an
                // AuthResult, and the source is then left uncompleted.
                AuthResult authResult = (AuthResult) obj;
                // A TaskCompletionSource accepts one outcome, and a second setResult or
                // setException on it throws IllegalStateException, so each instance must report
                // only once.
                this.completionSource.setResult(authResult);
                zzax.zza(this.context);
                return;
            case 4:
                AuthResult authResult2 = (AuthResult) obj;
                this.completionSource.setResult(authResult2);
                zzax.zza(this.context);
                return;
            default:
                AuthResult authResult3 = (AuthResult) obj;
                this.completionSource.setResult(authResult3);
                zzax.zza(this.context);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.mode) {
            case 0:
                // The source is completed before zza runs, so it is settled even if that call
                // throws.
                this.completionSource.setException(exc);
                zzax.zza(this.context);
                return;
            case 1:
                this.completionSource.setException(exc);
                zzax.zza(this.context);
                return;
            default:
                this.completionSource.setException(exc);
                zzax.zza(this.context);
                return;
        }
    }

    public AuthTaskListener(zzax owner, TaskCompletionSource taskCompletionSource, Context context, int i) {
        this.mode = i;
        // A null owner makes construction fail here with a NullPointerException.
        Objects.requireNonNull(owner);
        this.completionSource = taskCompletionSource;
        this.context = context;
    }
}
