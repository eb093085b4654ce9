/*
 * Holds start, end, bucket and value, plus a mutable rowNumber that starts at -1 to mean unset.
 * setRowNumberFromValue derives the row, and isValidRowNumber checks a row against the bucket.
 */
package unnamed;

public final class TileKey {
    public int rowNumber;
    public final int start;
    public final int end;
    public final int bucket;
    public final int value;

    public TileKey(int start, int end, int bucket, int value) {
        this.rowNumber = -1;
        this.start = start;
        this.end = end;
        this.bucket = bucket;
        this.value = value;
    }

    public final boolean isValidRowNumber(int rowNumber) {
        // -1 never matches. Otherwise rowNumber modulo 3, times 3, must equal bucket; for example,
        // rowNumber 4 gives 3.
        return rowNumber == -1 ? false : rowNumber % 3 * 3 == this.bucket;
    }

    public final void setRowNumberFromValue() {
        // Uses integer division: value 65 and bucket 6 give 65/30*3 + 6/3 = 6 + 2 = 8.
        this.rowNumber = this.value / 30 * 3 + this.bucket / 3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.rowNumber);
        builder.append('|');
        builder.append(this.value);
        return builder.toString();
    }
}
