/*
 * Holds a fixed boolean and exposes it through ValueProvider2 as the integer 1 for true or 0 for
 * false.
 */
package unnamed;

public final class BooleanFlagValue extends ValueProvider2 {
    public final boolean flag;

    public BooleanFlagValue(boolean flag) {
        this.flag = flag;
    }

    public BooleanFlagValue(boolean flag, int i) {
        this.flag = flag;
    }

    @Override // unnamed.ValueProvider2
    public final int getValue() {
        return this.flag ? 1 : 0;
    }

    @Override // unnamed.ValueProvider2
    public final ValueProvider2 withValue(int i) {
        // The new instance copies only the flag, so it reports the same 1 or 0 as this one.
        return new BooleanFlagValue(this.flag);
    }
}
