/*
 * Descriptor holding a text string, with no provider: getProvider always returns null.
 */
package unnamed;

public final class TextNode extends BaseDescriptor implements ConfigProvider {
    public String text;

    @Override
    public TextShapeLayer getProvider() {
        return null;
    }

    @Override
    public final String toString() {
        return MoshiAdapters.appendToString(new StringBuilder("TextChild: '"), this.text, "'");
    }
}
