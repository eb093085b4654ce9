/*
 * Mutable chart anchor that combines a timestamp, a price value and a bar index, with equality
 * based on all three values.
 */
package unnamed;

public final class ChartPoint {
    public double value;
    public long timestamp;
    public int timeIndex;

    public ChartPoint(long timestamp, double value, int timeIndex) {
        this.timestamp = timestamp;
        this.value = value;
        this.timeIndex = timeIndex;
    }

    /** A point not placed yet: bar index -1. */
    public ChartPoint() {
        this(0L, 0.0, -1);
    }

    /** The shapes' names of the point's time, bar index and price. */
    public long getTime() { return timestamp; }
    public void setTime(long time) { timestamp = time; }
    public int getIndex() { return timeIndex; }
    public void setIndex(int index) { timeIndex = index; }
    public double getPrice() { return value; }
    public void setPrice(double price) { value = price; }

    /** Uses 0 for the arguments flagged in mask; the time index is always 0. */
    public ChartPoint(long timestamp, double value, int mask, int marker) {
        // For example, mask 1 zeroes only the timestamp, mask 2 only the value, and mask 3 both.
        this((mask & 1) != 0 ? 0L : timestamp, (mask & 2) != 0 ? 0.0 : value, 0);
    }
    
    @Override 
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChartPoint)) return false;
        ChartPoint m = (ChartPoint)o;
        if (timestamp != m.timestamp) return false;
        // Double.compare makes NaN equal to NaN and tells 0.0 apart from -0.0, which matches the
        // bit-based hash below.
        if (Double.compare(value, m.value) != 0) return false;
        if (timeIndex != m.timeIndex) return false;
        return true;
    }

    @Override 
    public final int hashCode() {
        long bits = Double.doubleToLongBits(value);
        // Folds the 64-bit timestamp and the value bits into ints by XOR of their high and low
        // halves, then combines the three fields with factor 31.
        int result = (int) (timestamp ^ timestamp >>> 32);
        result = result * 31 + (int) (bits >>> 32 ^ bits);
        result = result * 31 + timeIndex;
        return result;
    }

    @Override 
    public final String toString() {
        // The labels read timestamp, value and timeindex, not the accessor names.
        return new StringBuilder().append("Coordinate(timestamp=").append(timestamp).append(", value=").append(value).append(", timeindex=").append(timeIndex).append(")").toString();
    }
}
