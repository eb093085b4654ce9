/*
 * Builds one of two flows from the holder's relay service when invoked: mode 0 gives shared
 * websocket events, and other modes give subscription requests.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

public final class RelayFlowSupplier implements Function0 {
    public final int mode;
    public final ErrorHandlerHolder client;

    public RelayFlowSupplier(ErrorHandlerHolder errorHandlerHolder, int i) {
        this.mode = i;
        this.client = errorHandlerHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ErrorHandlerHolder holder = this.client;
                // shareIn with Lazily starts the upstream on the first subscriber in ioScope and
                // replays the latest value to later subscribers; ConnectionStateCollector runs on
                // each event.
                return FlowKt.shareIn(new FlowLambda(FlowKt.onEach(holder.getRelayService().observeWebSocketEvent(), new ConnectionStateCollector(holder, null, 0)), holder, 3), IoCoroutineScopes.ioScope, SharingStarted.Companion_2.getLazily(), 1);
            }
            default: {
                ErrorHandlerHolder holder = this.client;
                return FlowKt.onEach(new FlowWrapper(holder.getRelayService().observeSubscriptionRequest(), 11), new ConnectCoroutine(7, holder, null));
            }
        }
    }
}
