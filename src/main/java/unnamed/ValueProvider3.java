package unnamed;

/**
 * Supplies a Flowable on each call.
 */
public interface ValueProvider3 {
    io.reactivex.Flowable provide();
}
