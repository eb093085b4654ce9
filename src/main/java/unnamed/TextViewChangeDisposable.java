/*
 * Forwards each new text of a TextView to an Observer2 through onTextChanged until disposed.
 * dispose sets the flag once and removes the watcher on the main thread: directly when already
 * there, otherwise by scheduling a task on the main-thread scheduler.
 */
package unnamed;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TextViewChangeDisposable implements TextWatcher, Disposable {
    public final TextView view;
    public final Observer2 observer;
    public final AtomicBoolean disposed = new AtomicBoolean();
    public TextViewChangeDisposable(TextView view, Observer2 observer) {
        this.view = view;
        this.observer = observer;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on every change, so events stop at once after dispose even while removal is
        // still pending on the main thread.
        if (!disposed.get()) {
            observer.onNext(s);
        }
    }

    @Override
    public final void dispose() {
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.removeTextChangedListener(this);
            } else {
                MainThreadSchedulers.mainThread().scheduleDirect(new CancelRunnable(this, 9));
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }
}
