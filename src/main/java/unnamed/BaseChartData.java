package unnamed;

public abstract class BaseChartData {
    /**
     * Each subclass supplies its own label.
     */
    public abstract String label();
}
