/*
 * Hides the start and end views behind an overlay drawable while a container transform runs, then
 * undoes this when the transform ends.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;

import com.google.android.material.transition.platform.MaterialContainerTransform;

public final class ContainerTransformListener extends SimpleTransitionListener {
    public final MaterialContainerTransform transform;
    public final View containerView;
    public final com.google.android.material.transition.platform.c overlayDrawable;
    public final View startView;
    public final View endView;

    public ContainerTransformListener(MaterialContainerTransform materialContainerTransform, View view, com.google.android.material.transition.platform.c cVar, View view2, View view3) {
        this.transform = materialContainerTransform;
        this.containerView = view;
        this.overlayDrawable = cVar;
        this.startView = view2;
        this.endView = view3;
    }

    @Override // unnamed.SimpleTransitionListener, android.transition.Transition.TransitionListener
    public final void onTransitionStart(Transition transition) {
        // The drawable is drawn in the container's overlay, so it sits above the container's
        // children while both real views are fully transparent.
        this.containerView.getOverlay().add(this.overlayDrawable);
        this.startView.setAlpha(0.0f);
        this.endView.setAlpha(0.0f);
    }

    @Override // unnamed.SimpleTransitionListener, android.transition.Transition.TransitionListener
    public final void onTransitionEnd(Transition transition) {
        // Removing itself first means the listener fires for only one transition. When hold-at-end
        // is enabled, the views stay hidden and the drawable stays in the overlay.
        this.transform.removeListener(this);
        if (!this.transform.holdAtEndEnabled) {
            this.startView.setAlpha(1.0f);
            this.endView.setAlpha(1.0f);
            this.containerView.getOverlay().remove(this.overlayDrawable);
        }
    }
}
