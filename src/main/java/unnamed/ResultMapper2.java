/*
 * Singleton function wrapping each MiptEntryModel in a new FlowableSource; input of another type
 * throws ClassCastException.
 */
package unnamed;

public enum ResultMapper2 implements ListenerBridge {
    INSTANCE;

    @Override // unnamed.ListenerBridge
    public final Object apply(Object obj) {
        MiptEntryModel miptEntryModel = (MiptEntryModel) obj;
        return new FlowableSource(miptEntryModel, 6);
    }
}
