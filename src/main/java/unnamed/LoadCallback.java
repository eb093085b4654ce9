/*
 * Reports how a load ended: success with no value, or failure carrying the Throwable.
 */
package unnamed;

public interface LoadCallback {
    void failure(Throwable th);

    void success();
}
