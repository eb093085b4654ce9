/*
 * Wraps each input in a Notification and passes it to the held consumer: kind 0 takes the input as
 * a Throwable, any other kind as a plain value.
 */
package unnamed;

import com.zalveria.android.util.RxUtilKt$sam$i$io_reactivex_functions_Consumer$0;

public final class ConsumerNotifier implements Acceptor {
    public final RxUtilKt$sam$i$io_reactivex_functions_Consumer$0 action;
    public final int kind;

    public ConsumerNotifier(RxUtilKt$sam$i$io_reactivex_functions_Consumer$0 consumer, int i) {
        this.kind = i;
        this.action = consumer;
    }

    @Override // unnamed.Acceptor
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                Preconditions2.requireNonNull(th, "error is null");
                // The error goes into an ErrorNotification first, while a value is wrapped
                // directly, so the two reach the consumer in different shapes.
                this.action.accept(new Notification(new ErrorNotification(th)));
                return;
            default:
                Preconditions2.requireNonNull(obj, "value is null");
                this.action.accept(new Notification(obj));
                return;
        }
    }
}
