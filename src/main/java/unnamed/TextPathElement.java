/*
 * Content element with the tag name textPath; getProvider returns the path field, which stays null
 * until it is set.
 */
package unnamed;

public final class TextPathElement extends TextContentElement implements ConfigProvider {
    public TextShapeLayer path;
    public String elementId;
    public FontSize pathData;

    @Override
    public final String getTagName() {
        return "textPath";
    }

    @Override
    public final TextShapeLayer getProvider() {
        return this.path;
    }
}
