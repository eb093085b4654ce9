/*
 * State element with tag name tspan that returns its parent text layer as provider; that layer is
 * null until assigned.
 */
package unnamed;

public final class TspanElement extends ListBackedState implements ConfigProvider {
    public TextShapeLayer parent;

    @Override
    public final String getTagName() {
        return "tspan";
    }

    @Override
    public final TextShapeLayer getProvider() {
        return parent;
    }
}
