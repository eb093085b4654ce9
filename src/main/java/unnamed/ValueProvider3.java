package unnamed;

/**
 * Supplies a FlowableSource2 on each call.
 */
public interface ValueProvider3 {
    io.reactivex.Flowable provide();
}
