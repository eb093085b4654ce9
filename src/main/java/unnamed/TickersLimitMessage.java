/*
 * Describes the tickers usage limit: the current and next counts and two call-to-action resource
 * ids, plus plural and limit-reached resources fixed to the tickers entries. It exposes the same
 * values through its own getters and through ResourceLimit, where count and secondCount report the
 * two limits. equals, hashCode and toString use only the four constructor values, since the three
 * fixed resource ids are the same in every instance.
 */
package unnamed;

import com.zalveria.android.R;

public final class TickersLimitMessage implements ResourceLimit {

    public final int currentLimit;
    public final int nextLimit;
    public final int pluralSingleRes;
    public final int pluralRes;
    public final int signInCallToActionRes;
    public final int nextStatusCallToActionRes;
    public final int limitReachedRes;

    public TickersLimitMessage(
            int currentLimit,
            int nextLimit,
            int signInCallToActionRes,
            int nextStatusCallToActionRes
    ) {
        this.currentLimit = currentLimit;
        this.nextLimit = nextLimit;
        this.signInCallToActionRes = signInCallToActionRes;
        this.nextStatusCallToActionRes = nextStatusCallToActionRes;

        // These three ids are fixed here, not taken from the caller.
        pluralSingleRes = R.plurals.tickers_single;
        pluralRes = R.plurals.tickers;
        limitReachedRes = R.string.tickers_limit_reached;

    }

    /**
     * This constant key is also returned as the ResourceLimit label.
     */
    public String getKey() {
        return "tickers";
    }

    public int getPluralSingleRes() {
        return pluralSingleRes;
    }

    public int getPluralRes() {
        return pluralRes;
    }

    public int getSignInCallToActionRes() {
        return signInCallToActionRes;
    }

    public int getLimitReachedRes() {
        return limitReachedRes;
    }

    public int getCurrentLimit() {
        return currentLimit;
    }

    public int getNextLimit() {
        return nextLimit;
    }

    public int getNextStatusCallToActionRes() {
        return nextStatusCallToActionRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TickersLimitMessage)) {
            return false;
        }
        TickersLimitMessage other = (TickersLimitMessage) o;
        if (currentLimit != other.currentLimit) {
            return false;
        }
        if (nextLimit != other.nextLimit) {
            return false;
        }
        if (signInCallToActionRes != other.signInCallToActionRes) {
            return false;
        }
        return nextStatusCallToActionRes == other.nextStatusCallToActionRes;
    }

    @Override
    public int hashCode() {
        // Example: limits 1 and 2 with resources 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810; for
        // large resource ids the int arithmetic wraps around.
        return ((currentLimit * 31 + nextLimit) * 31 + signInCallToActionRes) * 31 + nextStatusCallToActionRes;
    }

    @Override
    public String toString() {
        return "Tickers(currentLimit=" + currentLimit + ", nextLimit=" + nextLimit + ", signInCallToActionRes="
                + signInCallToActionRes + ", nextStatusCallToActionRes=" + nextStatusCallToActionRes + ")";
    }

    // The paywall's view of this limit (ResourceLimit).
    @Override public String getLabel() { return getKey(); }
    @Override public int count() { return currentLimit; }
    @Override public int secondCount() { return nextLimit; }
    /**
     * pluralRes maps to the tickers plural, and secondPluralRes maps to tickers_single.
     */
    @Override public int pluralRes() { return pluralRes; }
    @Override public int secondPluralRes() { return pluralSingleRes; }
    /**
     * messageRes is the sign-in prompt, proMessageRes is the next-status prompt, and snackbarRes
     * is the limit-reached text.
     */
    @Override public int messageRes() { return signInCallToActionRes; }
    @Override public int proMessageRes() { return nextStatusCallToActionRes; }
    @Override public int snackbarRes() { return limitReachedRes; }
}
