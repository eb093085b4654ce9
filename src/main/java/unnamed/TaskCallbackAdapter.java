/*
 * Lets one SearchCallbacks object serve as a Play services task's failure and cancel listener,
 * forwarding each event with the exception unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

public final class TaskCallbackAdapter implements OnFailureListener, OnCanceledListener {
    public final SearchCallbacks callbacks;

    public TaskCallbackAdapter(SearchCallbacks searchCallbacks) {
        this.callbacks = searchCallbacks;
    }

    @Override
    public final void onCanceled() {
        this.callbacks.onCanceled();
    }

    @Override
    public final void onFailure(Exception exc) {
        this.callbacks.onFailure(exc);
    }
}
