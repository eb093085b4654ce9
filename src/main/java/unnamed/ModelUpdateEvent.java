package unnamed;

import com.zalveria.android.util.loop.UpdateModelEvent;

/**
 * Abstract and empty; subclasses get everything from UpdateModelEvent.
 */
public abstract class ModelUpdateEvent extends UpdateModelEvent {}
