/*
 * Conditional SVG element that reports "path" and carries a PathData field.
 */
package unnamed;

public final class PathOption extends SvgConditionalBase {

    public PathData data;

    @Override
    public final String getPath() {
        return "path";
    }
}
