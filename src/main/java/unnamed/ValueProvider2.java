/*
 * Abstract int holder: getValue reads the int, and withValue returns a ValueProvider2 for a given
 * int.
 */
package unnamed;

@SuppressWarnings("ALL")
public abstract class ValueProvider2{public abstract int getValue();
    public abstract ValueProvider2 withValue(final int p0);
}
