/*
 * A CountSource shared through INSTANCE whose getCount always returns 0.
 */
package unnamed;

public final class ZeroCountSource extends CountSource {
    public static final ZeroCountSource INSTANCE = new ZeroCountSource();

    @Override // unnamed.CountSource
    public int getCount() {
        return 0;
    }
}
