/*
 * Handles one of two event types for its owner: kind 0 stores a SaveModel's model in the owner's
 * model storage, and any other kind registers a RegisterSupportProvider's token with the owner's
 * support provider.
 */
package unnamed;

public final class MessagingConsumer implements Acceptor {
    public final int kind;
    public final SupportLoopFactory owner;

    public MessagingConsumer(SupportLoopFactory supportLoopFactory, int i) {
        this.kind = i;
        this.owner = supportLoopFactory;
    }

    @Override // unnamed.Acceptor
    public final void accept(Object it) {
        switch (this.kind) {
            case 0:
                SaveModel event = (SaveModel) it;
                this.owner.modelStorage.save(event.model);
                return;
            default:
                // Input of the other event type fails this cast.
                RegisterSupportProvider event2 = (RegisterSupportProvider) it;
                this.owner.supportProvider.registerFirebaseToken(event2.token);
                return;
        }
    }
}
