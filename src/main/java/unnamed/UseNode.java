/*
 * A definition node whose tag name is "use", with a name and four FontSize fields.
 */
package unnamed;

public final class UseNode extends DefinitionBase {

    public String name;

    public FontSize start, end, target, value;

    @Override
    public final String getTagName() {
        return "use";
    }
}
