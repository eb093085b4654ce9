/*
 * A header whose byte form is the parent's bytes plus three counts from a CounterState, written at
 * offsets 16, 20 and 24.
 */
package unnamed;

public final class ExtendedHeader extends Bytes32Header {

    public final int headerWord0;
    public final int headerWord1;
    public final int headerWord2;

    public ExtendedHeader(CounterState state) {
        super(state);
        this.headerWord0 = state.firstCount;
        this.headerWord1 = state.secondCount;
        this.headerWord2 = state.thirdCount;
    }

    @Override
    public final byte[] toBytes() {
        // The parent's array must reach at least offset 27, because each count takes four bytes
        // from its offset.
        byte[] data = super.toBytes();

        CoinDetailsNavigator.writeInt(headerWord0, 16, data);
        CoinDetailsNavigator.writeInt(headerWord1, 20, data);
        CoinDetailsNavigator.writeInt(headerWord2, 24, data);

        return data;
    }
}
