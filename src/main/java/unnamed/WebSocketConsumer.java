/*
 * Acceptor whose kind picks the action. Kinds 0 and 1 take their argument and do nothing with it.
 * Kind 2 logs a LogFailure's throwable as a warning. Any other kind closes the web socket held by
 * a CloseSocketEffect.
 */
package unnamed;

import kotlin.Unit;

import okhttp3.HttpUrl;

public final class WebSocketConsumer implements Acceptor {
    public final int kind;

    public WebSocketConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                Unit unit = Unit.INSTANCE;
                return;
            case 1:
                IgnoredEvent event = (IgnoredEvent) obj;
                return;
            case 2:
                Logger5.tree.w(((LogFailure) obj).throwable);
                return;
            default:
                CloseSocketEffect effect = (CloseSocketEffect) obj;
                HttpUrl url = effect.socket.request().url();
                Logger5.tree.d("Close socket connection to " + url + " reason=" + effect.reason);
                // Tries a graceful close with status 1000 (normal closure) and the effect's
                // reason. When close returns false, the socket is cancelled instead and the cancel
                // is logged.
                if (!effect.socket.close(1000, effect.reason)) {
                    effect.socket.cancel();
                    Logger5.tree.d("Cancel socket connection to " + effect.socket.request().url() + " reason==" + effect.reason);
                    return;
                }
                return;
        }
    }

    /**
     * Builds the kind 0 consumer, which drops every value it receives.
     */
    public WebSocketConsumer(ErrorHandlerScope scope) {
        this.kind = 0;
    }
}
