/*
 * Records app launch statistics (install time, first launch time, latest launch time and launch
 * count) in a preferences file named after the package. Each value is an AbstractPref that is read
 * and written with its matching KProperty from the static array, by index. The constructor does
 * all the bookkeeping. Every construction overwrites the latest launch time and either seeds or
 * increments the count, so each instance created counts as one launch.
 */
package com.zalveria.android.preferences;

import android.content.Context;
import android.content.pm.PackageManager;

import com.chibatching.kotpref.pref.AbstractPref;
import kotlin.reflect.KProperty;

import unnamed.Checks;
import unnamed.LaunchPreferences;
import unnamed.PreferenceHolder;
import unnamed.ReflectionHelper;

public final class LaunchPreferencesImpl extends PreferenceHolder implements LaunchPreferences {

    public static final KProperty<Object>[] $$delegatedProperties;
    public final String preferencesFileName;
    public final AbstractPref installTime$delegate;
    public final AbstractPref firstLaunchTime$delegate;
    public final AbstractPref latestLaunchTime$delegate;
    public final AbstractPref launchTimes$delegate;

    static {
        // Index order matters: 0 installTime, 1 firstLaunchTime, 2 latestLaunchTime, 3
        // launchTimes; every getValue/setValue below picks its entry by these positions.
        KProperty<Object>[] kPropertyArr = new KProperty[]{ReflectionHelper.property(LaunchPreferencesImpl.class, "installTime", "getInstallTime()J", 0), ReflectionHelper.property(LaunchPreferencesImpl.class, "firstLaunchTime", "getFirstLaunchTime()J", 0), ReflectionHelper.property(LaunchPreferencesImpl.class, "latestLaunchTime", "getLatestLaunchTime()J", 0), ReflectionHelper.property(LaunchPreferencesImpl.class, "launchTimes", "getLaunchTimes()I", 0)};
        $$delegatedProperties = kPropertyArr;
    }

    public LaunchPreferencesImpl(Context context) {
        super(context);
        Checks.checkNotNullParameter(context, "context");
        // For example, package "com.example" yields the file name
        // "com.example.launch_preferences".
        this.preferencesFileName = Checks.plus(context.getPackageName(), ".launch_preferences");
        this.installTime$delegate = longProperty$default(this, 0L, null, false, 6, null);
        this.firstLaunchTime$delegate = longProperty$default(this, 0L, null, false, 6, null);
        this.latestLaunchTime$delegate = longProperty$default(this, 0L, null, false, 6, null);
        this.launchTimes$delegate = intProperty$default(this, 0, null, false, 6, null);
        // A single timestamp is shared so that on a first run the first and latest launch times
        // are identical.
        long currentTimeMillis = System.currentTimeMillis();
        // Zero means nothing is stored yet, so the install time is written once and then kept on
        // later launches.
        if (((Number) this.installTime$delegate.getValue(this, $$delegatedProperties[0])).longValue() == 0L) {
            Long firstInstallTime;
            long installTime = currentTimeMillis;
            try {
                // Prefer the package manager's recorded first install time; if the package lookup
                // throws, the current time stays as the fallback.
                firstInstallTime = Long.valueOf(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                firstInstallTime = null;
            }
            if (firstInstallTime != null) {
                installTime = firstInstallTime.longValue();
            }
            this.installTime$delegate.setValue(this, $$delegatedProperties[0], Long.valueOf(installTime));
        }
        if (((Number) this.firstLaunchTime$delegate.getValue(this, $$delegatedProperties[1])).longValue() == 0L) {
            this.firstLaunchTime$delegate.setValue(this, $$delegatedProperties[1], Long.valueOf(currentTimeMillis));
        }
        // Unconditionally overwritten, so it always reflects the most recent construction.
        this.latestLaunchTime$delegate.setValue(this, $$delegatedProperties[2], Long.valueOf(currentTimeMillis));
        // A count of zero means no count exists yet: seed it from the older "rta_launch_times"
        // value when that is positive, otherwise start at 1 for this launch; e.g. a stored 5
        // becomes 5, not 6.
        if (((Number) this.launchTimes$delegate.getValue(this, $$delegatedProperties[3])).intValue() == 0) {
            // Carry over the launch count stored by the former rate-this-app preferences
            Integer storedLaunchTimes = getContext().getSharedPreferences("RateThisApp", 0).getInt("rta_launch_times", 0);
            Integer previousLaunchTimes;
            int launchTimes;
            if (storedLaunchTimes.intValue() > 0) {
                previousLaunchTimes = storedLaunchTimes;
            } else {
                previousLaunchTimes = null;
            }
            if (previousLaunchTimes != null) {
                launchTimes = previousLaunchTimes.intValue();
            } else {
                launchTimes = 1;
            }
            this.launchTimes$delegate.setValue(this, $$delegatedProperties[3], Integer.valueOf(launchTimes));
            // Returning here skips the increment below, so the seeded launch is not counted twice.
            return;
        }
        // Existing count is bumped by one, e.g. 3 becomes 4.
        this.launchTimes$delegate.setValue(this, $$delegatedProperties[3], Integer.valueOf(((Number) this.launchTimes$delegate.getValue(this, $$delegatedProperties[3])).intValue() + 1));
    }

    @Override
    public String getPreferencesFileName() {
        return this.preferencesFileName;
    }
}
