/*
 * Abstract base that only gives subclasses an immutable int tag.
 */
package unnamed;

public abstract class ChartFeedback {
    public final int tag;

    public ChartFeedback(int tag) {
        this.tag = tag;
    }
}
