/*
 * Holds a fixed type set at construction plus mutable id, size and flags, and packs all four into
 * a new 32-byte array on each toBytes call. The copy constructor duplicates every field, type
 * included.
 */
package unnamed;

public abstract class Bytes32Header {
    public int id;
    public long size;
    public int flags;
    public final int type;

    public Bytes32Header(int type) {
        this.id = 0;
        this.size = 0L;
        this.flags = 0;
        this.type = type;
    }

    public Bytes32Header(Bytes32Header other) {
        this.type = other.type;
        this.size = other.size;
        this.id = other.id;
        this.flags = other.flags;
    }

    /**
     * Each field goes to a CoinDetailsNavigator helper with its offset: type at 0, size at 4, id
     * at 12 and flags at 28. Note that putLong takes the offset first.
     */
    public byte[] toBytes() {
        byte[] res = new byte[32];
        CoinDetailsNavigator.putInt(this.type, 0, res);
        CoinDetailsNavigator.putLong(4, this.size, res);
        CoinDetailsNavigator.putInt(this.id, 12, res);
        CoinDetailsNavigator.putInt(this.flags, 0x1C, res);
        return res;
    }
}
