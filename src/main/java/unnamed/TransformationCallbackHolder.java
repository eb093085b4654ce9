/*
 * Pairs a FloatingActionButton with a TransformationCallback, with equality and hashing decided by
 * the callback alone.
 */
package unnamed;

import com.google.android.material.animation.TransformationCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TransformationCallbackHolder {
    public final FloatingActionButton button;
    public final TransformationCallback callback;

    public TransformationCallbackHolder(FloatingActionButton fab, TransformationCallback callback) {
        this.button = fab;
        this.callback = callback;
    }

    /**
     * The button is ignored, so two holders with different buttons but equal callbacks are equal;
     * the other holder's callback must be non-null or this throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TransformationCallbackHolder
                && ((TransformationCallbackHolder) obj).callback.equals(callback);
    }

    /**
     * Hashes only the callback, matching equals; a null callback throws here.
     */
    @Override
    public int hashCode() {
        return callback.hashCode();
    }
}
