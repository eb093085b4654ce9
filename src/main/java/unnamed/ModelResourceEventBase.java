/*
 * Abstract subtype of UpdateModelResourceEvent that adds no members of its own.
 */
package unnamed;

import com.zalveria.android.util.loop.UpdateModelResourceEvent;

public abstract class ModelResourceEventBase extends UpdateModelResourceEvent {
}
