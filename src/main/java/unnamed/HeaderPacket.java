/*
 * Extends the parent header's byte form with a start and end index copied from the given range.
 */
package unnamed;

public final class HeaderPacket extends Bytes32Header {
    public final int startIndex;
    public final int endIndex;

    public HeaderPacket(IndexRange parser) {
        super(parser);
        this.startIndex = parser.startIndex;
        this.endIndex = parser.endIndex;
    }

    @Override
    public final byte[] toBytes() {
        byte[] data = super.toBytes();
        // These writes run after the parent has filled the array, so they replace whatever the
        // parent placed at those positions.
        CoinDetailsNavigator.writeInt(0, 16, data);
        CoinDetailsNavigator.writeInt(startIndex, 20, data);
        CoinDetailsNavigator.writeInt(endIndex, 24, data);
        return data;
    }

}
