/*
 * Runnable that calls one of three static FirebaseMessaging methods with the stored instance and
 * completion source, chosen by kind.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingTask implements Runnable {
    public final int kind;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource taskSource;

    public FirebaseMessagingTask(FirebaseMessaging firebaseMessaging, TaskCompletionSource taskCompletionSource, int i) {
        this.kind = i;
        this.messaging = firebaseMessaging;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        // kind 0 runs e, kind 1 runs f, and any other value runs n; each receives the same
        // messaging and taskSource pair.
        switch (this.kind) {
            case 0:
                FirebaseMessaging.e(this.messaging, this.taskSource);
                break;
            case 1:
                FirebaseMessaging.f(this.messaging, this.taskSource);
                break;
            default:
                FirebaseMessaging.n(this.messaging, this.taskSource);
                break;
        }
    }
}
