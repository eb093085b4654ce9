package unnamed;

/**
 * A subscription of the socket: its key goes into multi_subs, e.g. "ohlcv.<exchange>.<symbol>".
 */
public abstract class BaseChartData {
    /**
     * Each subclass supplies its own key.
     */
    public abstract String getSubscriptionKey();
}
