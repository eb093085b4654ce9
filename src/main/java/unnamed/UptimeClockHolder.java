package unnamed;

import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

public abstract class UptimeClockHolder {
    /**
     * One shared factory, created when the class is initialized.
     */
    public static final TimeModule_UptimeClockFactory clock = new TimeModule_UptimeClockFactory();
}
