/*
 * A single object serving as both a commit-content listener and a nested-scroll listener. Each
 * callback forwards its arguments, together with the stored view, to a helper.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.core.widget.NestedScrollView;

import com.zalveria.android.util.extensions.NestedScrollViewExtKt;

public final class ViewCompatListeners implements InputConnectionCompat.OnCommitContentListener, NestedScrollView.OnScrollChangeListener {

    public final View view;

    public ViewCompatListeners(View view) {
        this.view = view;
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // Returns whatever a reports as the handled flag for the committed content.
        return InputConnectionCompat.a(view, inputContentInfo, flags, opts);
    }

    @Override
    public void onScrollChange(
        NestedScrollView v,
        int scrollX,
        int scrollY,
        int oldScrollX,
        int oldScrollY
    ) {
        // Forwards the new and old scroll positions so the helper can act on the stored view.
        NestedScrollViewExtKt.hideDividerScrollChange(view, v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

}
