/*
 * An SVG container that adds a child only if it is a ConfigProvider, and otherwise throws
 * SVGParseException naming the rejected element.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

public abstract class TextContentElement extends SvgContainer {
    @Override
    public final void addChild(SvgElement elem) throws SVGParseException {
        if (elem instanceof ConfigProvider) {
            this.children.add(elem);
            return;
        }
        throw new SVGParseException("Text content elements cannot contain " + elem + " elements.");
    }
}
