/*
 * A definition node whose tag name is clipPath, with a nullable clipEnabled flag.
 */
package unnamed;

public final class ClipPathSvgNode extends DefinitionBase implements DefinitionProvider {
    public Boolean clipEnabled;

    @Override
    public final String tagName() {
        return "clipPath";
    }
}
