/*
 * Svg element node whose getNodeName reports "svg", holding fill, stroke, opacity and shadow.
 */
package unnamed;

public final class SvgNode extends BaseViewType {
    public FontSize fill;
    public FontSize stroke;
    public FontSize opacity;
    public FontSize shadow;

    @Override
    public final String getNodeName() {
        return "svg";
    }
}
