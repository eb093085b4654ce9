/*
 * Reacts to each draw pass of a view tree by posting a DispatchRunnable of kind 5, carrying this
 * listener, to the handler from ObjectsUtils.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListener implements ViewTreeObserver.OnDrawListener {
    public final View activity;
    public final DrawOwner owner;

    public DrawListener(DrawOwner drawOwner, View view) {
        this.owner = drawOwner;
        this.activity = view;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        ObjectsUtils.getHandler().post(new DispatchRunnable(5, this, false, this));
    }
}
