/*
 * Stateless singleton LimitState with the label "orders" whose instances all compare equal to one
 * another.
 */
package unnamed;

public final class OrdersKey implements LimitState {
    public static final OrdersKey INSTANCE = new OrdersKey();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrdersKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getLabel() {
        return "orders";
    }

    /**
     * A fixed constant keeps hashCode consistent with equals, which treats every OrdersKey as
     * equal.
     */
    @Override
    public final int hashCode() {
        return 1868143217;
    }

    @Override
    public final String toString() {
        return "Orders";
    }
}
