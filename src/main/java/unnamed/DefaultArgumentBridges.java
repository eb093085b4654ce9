/*
 * Bridges that fill in default arguments before calling NotificationService: each bit set in mask
 * replaces one argument with its default, and a non-null handler is rejected with
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.List;

public abstract class DefaultArgumentBridges {
    public static Object listNotificationsForOutstandingDefault(NotificationService _this, List host, ContinuationHandle callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listNotificationsForOutstanding");
        }
        if ((mask & 1) != 0) {
            host = null;
        }
        return _this.listNotificationsForOutstanding(host, callback);
    }

    public static Object markAsConsumedDefault(NotificationService _this, int i, boolean z, String str, boolean z2, ContinuationHandle callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: markAsConsumed");
        }
        if ((mask & 4) != 0) {
            str = null;
        }
        // Bit 4 nulls str and bit 8 forces z2 to true; e.g. mask 12 calls markAsConsumed(i, z,
        // null, true, callback).
        return _this.markAsConsumed(i, z, str, (mask & 8) == 0 ? z2 : true, callback);
    }
}
