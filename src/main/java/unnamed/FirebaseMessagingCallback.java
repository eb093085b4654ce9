/*
 * Forwards Firebase token updates and task results to static handlers on FirebaseMessaging, always
 * passing the stored FirebaseMessaging instance first. One object can act as both a new-token
 * listener and a task success listener, and its variant decides which handler a success goes to.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingCallback implements FirebaseInstanceIdInternal.NewTokenListener, OnSuccessListener {
    // Selects which handler onSuccess() forwards to.
    public final int variant;
    public final FirebaseMessaging eventManager;

    public FirebaseMessagingCallback(FirebaseMessaging firebaseMessaging, int i) {
        this.variant = i;
        this.eventManager = firebaseMessaging;
    }

    @Override
    public final void onNewToken(String str) {
        // Token updates ignore the variant and always go to the same handler.
        FirebaseMessaging.d(this.eventManager, str);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The variant fixes the expected result type: 1 expects a MessagingTaskResult, 2 a Void,
        // and anything else, including 0, a CloudMessage; a result of another type fails with
        // ClassCastException.
        switch (this.variant) {
            case 1:
                FirebaseMessaging.l(this.eventManager, (MessagingTaskResult) obj);
                return;
            case 2:
                FirebaseMessaging.a(this.eventManager, (Void) obj);
                return;
            default:
                FirebaseMessaging.j(this.eventManager, (CloudMessage) obj);
                return;
        }
    }
}
