/*
 * Start and end index pair, both zero at first, over a CounterBase built with 2.
 */
package unnamed;

public final class IndexRange extends CounterBase {

    public int startIndex = 0;
    public int endIndex = 0;

    public IndexRange() {
        super(2);
    }
}
