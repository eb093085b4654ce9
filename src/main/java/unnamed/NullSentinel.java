/*
 * Provides one shared ChartLayoutCommand instance with no state of its own.
 */
package unnamed;

public final class NullSentinel extends ChartLayoutCommand {

    public static final NullSentinel INSTANCE = new NullSentinel();
}
