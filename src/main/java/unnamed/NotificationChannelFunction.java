/*
 * Kotlin one-argument function that casts its argument to HyperliquidErrorSink and passes it, with
 * the stored NotificationManager, to one of two run methods.
 */
package unnamed;

import android.app.NotificationManager;

import kotlin.jvm.functions.Function1;

public final class NotificationChannelFunction implements Function1 {
    public final NotificationManager manager;
    public final int kind;

    public NotificationChannelFunction(NotificationManager notificationManager, int i) {
        this.kind = i;
        this.manager = notificationManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 takes the Primary call; any other value uses Fallback.
        switch (this.kind) {
            case 0:
                return NotificationManagerCalls$Primary.run(this.manager, (HyperliquidErrorSink) obj);
        }
        return NotificationManagerCalls$Fallback.run(this.manager, (HyperliquidErrorSink) obj);
    }
}
