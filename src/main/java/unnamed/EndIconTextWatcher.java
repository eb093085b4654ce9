/*
 * Text watcher that forwards edit events to the stored com.google.android.material.textfield.b
 * object. Before a change it calls b() and then b() on that result; after a change it calls b()
 * and then a().
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.internal.TextWatcherAdapter;

public final class EndIconTextWatcher extends TextWatcherAdapter {
    public final com.google.android.material.textfield.b endIconHolder;

    public EndIconTextWatcher(com.google.android.material.textfield.b endIconHolder) {
        this.endIconHolder = endIconHolder;
    }

    @Override // com.google.android.material.internal.TextWatcherAdapter
    public final void afterTextChanged(Editable editable) {
        this.endIconHolder.b().a();
    }

    @Override // com.google.android.material.internal.TextWatcherAdapter
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.endIconHolder.b().b();
    }
}
