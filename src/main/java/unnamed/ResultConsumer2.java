/*
 * Callback with a single method that receives a result of any type.
 */
package unnamed;

public interface ResultConsumer2 {
    void onResult(Object result);
}
