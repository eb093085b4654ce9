/*
 * Ties one index of a SeenExporter to a result callback: construction records the index and the
 * exporter's payload in its seen store, and handle marks that index with the exporter's error
 * value for a non-null string or its success value otherwise.
 */
package unnamed;

public final class SeenExporterCallback extends ConfigurableHandler {
    public final int index;
    public final SeenExporter owner;

    public SeenExporterCallback(SeenExporter seenExporter, int i) {
        this.owner = seenExporter;
        this.index = i;
        long j = i;
        SeenStore seenStore = seenExporter.seen;
        // Rebuild the store when it is missing or no longer valid
        if (seenStore == null || Validity.isStale(seenStore)) {
            seenStore = seenExporter.builder().forKey(seenExporter.prefix + ".exporter.seen").build_3();
            // Saved on the exporter so later callbacks reuse the rebuilt store.
            seenExporter.seen = seenStore;
        }
        seenStore.record(j, seenExporter.payload);
    }

    @Override // unnamed.ConfigurableHandler
    public final void handle(String str, CallResult callResult) {
        if (str != null) {
            this.owner.callbacks().markSeen(this.index, this.owner.errorValue);
        } else {
            this.owner.callbacks().markSeen(this.index, this.owner.successValue);
        }
    }
}
