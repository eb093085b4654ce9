/*
 * Single-method callback that is handed a BaseEmitter through onResult.
 */
package unnamed;

public interface ResultCallback {

    void onResult(BaseEmitter baseEmitter);
}
