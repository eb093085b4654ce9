/*
 * Abstract UpdateModelResourceEvent subtype that adds only a public no-argument constructor.
 */
package unnamed;

import com.zalveria.android.util.loop.UpdateModelResourceEvent;

public abstract class FormUpdateEvent extends UpdateModelResourceEvent {

    public FormUpdateEvent() {
    }
}
