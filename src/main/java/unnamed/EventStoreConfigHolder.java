/*
 * Holds one shared store-config factory instance, created when the class initialises.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;

public abstract class EventStoreConfigHolder {
  public static final EventStoreModule_StoreConfigFactory storeConfigFactory = new EventStoreModule_StoreConfigFactory();
}
