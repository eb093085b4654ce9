/*
 * Forwards each lifecycle event to one of three static handlers chosen by variant, passing along
 * the owner and event: 0 goes to LifecycleEffectKt.j with a start/stop effect scope, 1 to
 * LifecycleEffectKt.r with a resume/pause scope, and any other value to MenuHostHelper.a with a
 * lifecycle state and menu provider. The untyped fields are cast in each case, so they must hold
 * the types that case expects or a ClassCastException is thrown on the first event.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

public final class LifecycleEffectObserver implements LifecycleEventObserver {
    public final int variant;
    public final Serializable event;
    public final Object function;
    public final Object onLifecycleEvent;

    /**
     * The second argument fills event, the third onLifecycleEvent and the fourth function.
     */
    public LifecycleEffectObserver(int i, Serializable serializable, Object obj, Object obj2) {
        this.variant = i;
        this.onLifecycleEvent = obj;
        this.event = serializable;
        this.function = obj2;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.variant) {
            case 0:
                LifecycleEffectKt.j((LifecycleStartStopEffectScope) this.onLifecycleEvent, (AreaShapeList) this.event, (Function1) this.function, lifecycleOwner, event);
                return;
            case 1:
                LifecycleEffectKt.r((LifecycleResumePauseEffectScope) this.onLifecycleEvent, (AreaShapeList) this.event, (Function1) this.function, lifecycleOwner, event);
                return;
            default:
                MenuHostHelper.a((MenuHostHelper) this.onLifecycleEvent, (Lifecycle.State) this.event, (MenuProvider) this.function, lifecycleOwner, event);
                return;
        }
    }
}
