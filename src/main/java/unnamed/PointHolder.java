/*
 * Mutable holder of a LookupPair array, null until assigned.
 */
package unnamed;

public final class PointHolder implements ParameterSpec {

    public LookupPair[] points;

    public PointHolder() {
    }
}
