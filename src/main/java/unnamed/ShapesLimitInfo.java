/*
 * Value pairing the current and next shape counts with fixed plural and string resources, exposed
 * through its own getters and through ResourceLimit. Only the two counts vary, because every
 * resource id is set in the constructor. equals and hashCode therefore use just those counts, and
 * hashCode combines them as currentLimit*31+nextLimit, so (3, 10) gives 103.
 */
package unnamed;

import com.zalveria.android.R;

/**
 * Information about the limit on shapes.
 */
public final class ShapesLimitInfo implements ResourceLimit {
    public final int currentLimit;
    public final int nextLimit;
    public final int singularRes;
    public final int pluralRes;
    public final int upgradeMessageRes;
    public final int nonPaidMessageRes;
    public final int limitMessageRes;

    public ShapesLimitInfo(int currentLimit, int nextLimit) {
        this.currentLimit = currentLimit;
        this.nextLimit = nextLimit;
        singularRes = R.plurals.shapes_single;
        pluralRes = R.plurals.shapes;
        // messageRes also returns this same upgrade message resource.
        upgradeMessageRes = R.string.signInRequiredToIncreaseLimitForShapes;
        nonPaidMessageRes = R.string.limit_shapes_reached_non_paid;
        limitMessageRes = R.string.shapes_limit_reached;
    }

    public final int getPluralRes() {
        return pluralRes;
    }

    public final int getUpgradeMessageRes() {
        return upgradeMessageRes;
    }

    public final int getCurrentLimit() {
        return currentLimit;
    }

    public final int getNonPaidMessageRes() {
        return nonPaidMessageRes;
    }

    public final int getLimitMessageRes() {
        return limitMessageRes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so only another ShapesLimitInfo can match here.
        if (!(o instanceof ShapesLimitInfo)) {
            return false;
        }
        ShapesLimitInfo other = (ShapesLimitInfo) o;
        if (currentLimit != other.currentLimit) {
            return false;
        }
        return nextLimit == other.nextLimit;
    }

    public final int getSingularRes() {
        return singularRes;
    }

    public final int getNextLimit() {
        return nextLimit;
    }

    /**
     * A fixed label, which getLabel also returns.
     */
    public final String getTypeName() {
        return "shapes";
    }

    @Override
    public final int hashCode() {
        return currentLimit * 31 + nextLimit;
    }

    @Override
    public final String toString() {
        // Prints only the two counts, for example Shapes(currentLimit=3, nextLimit=10).
        return "Shapes(currentLimit=" + currentLimit + ", nextLimit=" + nextLimit + ")";
    }

    // The paywall's view of this limit (ResourceLimit).
    @Override public String getLabel() { return getTypeName(); }
    @Override public int count() { return currentLimit; }
    @Override public int secondCount() { return nextLimit; }
    @Override public int pluralRes() { return pluralRes; }
    /**
     * The second plural maps to the singular resource, while pluralRes keeps the plural one.
     */
    @Override public int secondPluralRes() { return singularRes; }
    @Override public int messageRes() { return upgradeMessageRes; }
    /**
     * proMessageRes returns the non-paid message resource.
     */
    @Override public int proMessageRes() { return nonPaidMessageRes; }
    @Override public int snackbarRes() { return limitMessageRes; }
}
