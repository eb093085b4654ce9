package unnamed;

/**
 * Centre and radii are stored as FontSize values. describe() always returns "ellipse".
 */
public final class EllipseShape extends SvgConditionalBase {
    public FontSize cx;
    public FontSize cy;
    public FontSize rx;
    public FontSize ry;

    @Override
    public final String describe() {
        return "ellipse";
    }
}
