/*
 * Describes an alerts quota as a current limit and a next limit, together with the plural and
 * string resource ids used to word it. It hands these out through its own getters and again
 * through the ResourceLimit methods at the end, where count and secondCount are the two limits.
 * The constructor sets the resource ids to the same constants for every instance, so equality,
 * hash and toString depend on the two limits alone.
 */
package unnamed;

import com.zalveria.android.R;

public final class AlertsLimit implements ResourceLimit {
    public final int alertLimitReachedRes;
    public final int alertsPluralRes;
    public final int alertsSingularRes;
    public final int currentLimit;
    public final int limitReachedNonPaidRes;
    public final int nextLimit;
    public final int signInRequiredRes;

    public AlertsLimit(int currentLimit, int nextLimit) {
        this.currentLimit = currentLimit;
        this.nextLimit = nextLimit;
        this.alertsSingularRes = R.plurals.alerts_single;
        this.alertsPluralRes = R.plurals.alerts;
        this.signInRequiredRes = R.string.signInRequiredToIncreaseLimit;
        this.limitReachedNonPaidRes = R.string.limit_reached_non_paid;
        this.alertLimitReachedRes = R.string.alert_limit_reached;
    }

    public final int getAlertsPluralRes() {
        return this.alertsPluralRes;
    }

    public final int getSignInRequiredRes() {
        return this.signInRequiredRes;
    }

    public int getCurrentLimit() {
        return this.currentLimit;
    }

    public final int getLimitReachedNonPaidRes() {
        return this.limitReachedNonPaidRes;
    }

    public final int getAlertLimitReachedRes() {
        return this.alertLimitReachedRes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument or any object that is not an AlertsLimit fails this instanceof test, so
        // equals returns false without reading any field.
        if (!(obj instanceof AlertsLimit)) {
            return false;
        }
        AlertsLimit alertsLimit = (AlertsLimit) obj;
        return this.currentLimit == alertsLimit.currentLimit && this.nextLimit == alertsLimit.nextLimit;
    }

    public final int getAlertsSingularRes() {
        return this.alertsSingularRes;
    }

    public int getNextLimit() {
        return this.nextLimit;
    }

    public String typeKey() {
        return "alerts";
    }

    @Override
    public int hashCode() {
        // Example: currentLimit 5 and nextLimit 10 give 5 * 31 + 10 = 165. The int arithmetic
        // wraps silently on overflow, which changes only the hash value and has no effect on
        // equals.
        return (this.currentLimit * 31) + this.nextLimit;
    }

    @Override
    public String toString() {
        return "Alerts(currentLimit=" + this.currentLimit + ", nextLimit=" + this.nextLimit + ")";
    }

    // The paywall's view of this limit (ResourceLimit).
    @Override public String getLabel() { return typeKey(); }
    @Override public int count() { return currentLimit; }
    @Override public int secondCount() { return nextLimit; }
    @Override public int pluralRes() { return alertsPluralRes; }
    /**
     * The second slot gets the singular plural resource, while pluralRes gets alertsPluralRes, so
     * the two counts are worded with different plural resources.
     */
    @Override public int secondPluralRes() { return alertsSingularRes; }
    @Override public int messageRes() { return signInRequiredRes; }
    @Override public int proMessageRes() { return limitReachedNonPaidRes; }
    @Override public int snackbarRes() { return alertLimitReachedRes; }
}
