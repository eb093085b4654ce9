/*
 * Abstract base for resource update events; it adds nothing to UpdateModelResourceEvent.
 */
package unnamed;

import com.zalveria.android.util.loop.UpdateModelResourceEvent;

public abstract class ResourceUpdateEvent extends UpdateModelResourceEvent {
}
