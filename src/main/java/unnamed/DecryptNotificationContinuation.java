/*
 * Holds the state of MultiCaseSuspendLambda.decryptNotification: the public fields keep its ids,
 * callbacks, label and result between suspensions. invokeSuspend stores the resumed value and sets
 * the sign bit of label. It then re-enters decryptNotification with nulls and this object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DecryptNotificationContinuation extends InterceptingContinuation {
    public String appId;
    public String notificationId;
    public Function1 onFailure;
    public int label;
    public final MultiCaseSuspendLambda owner;
    public Object result;
    public Function1 onSuccess;

    public DecryptNotificationContinuation(MultiCaseSuspendLambda notificationDataDecryptionService, ContinuationHandle continuation) {
        super(continuation);
        this.owner = notificationDataDecryptionService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.decryptNotification(null, null, null, null, this);
    }
}
