/*
 * Holds one shared TimeModule_EventClockFactory instance, created once when the class initializes.
 */
package unnamed;

import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

public abstract class EventClockHolder {
  public static final TimeModule_EventClockFactory eventClock = new TimeModule_EventClockFactory();
}
