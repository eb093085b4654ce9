package unnamed;

import com.zalveria.android.util.loop.UpdateModelEvent;

/**
 * An event of the socket connection loop that updates the model M itself; the effects are of
 * any type.
 */
public abstract class ModelUpdateEvent<M> extends UpdateModelEvent<M, Object> {}
