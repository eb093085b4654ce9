/*
 * Reports a feature as available unconditionally: isSupported returns true on every call.
 */
package unnamed;

public final class AlwaysSupportedFeature implements SupportQuery {

    @Override
    public final boolean isSupported() {
        return true;
    }
}
