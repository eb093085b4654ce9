/*
 * Names six fixed widths in ascending order, from SMALL at 897 to XXXLARGE at 1847, each holding
 * its number in value. The constructor is public and no equals is defined, so other widths can be
 * created and instances compare by identity.
 */
package unnamed;

public final class WidthBreakpoint {

    public static final WidthBreakpoint SMALL = new WidthBreakpoint(897);
    public static final WidthBreakpoint MEDIUM = new WidthBreakpoint(1039);
    public static final WidthBreakpoint LARGE = new WidthBreakpoint(1184);
    public static final WidthBreakpoint XLARGE = new WidthBreakpoint(1349);
    public static final WidthBreakpoint XXLARGE = new WidthBreakpoint(1455);
    public static final WidthBreakpoint XXXLARGE = new WidthBreakpoint(1847);

    public final int value;

    public WidthBreakpoint(int value) {
        this.value = value;
    }
}
