/*
 * Maps each Banner.Position ordinal to a case number, 1 for the top banner and 2 for the bottom
 * banner, so switches can branch on positions.
 */
package unnamed;

public abstract class BannerTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Banner.Position.values().length];
        // A constant that no longer exists is skipped, and its slot stays at zero.
        try {
            iArr[Banner.Position.TOP_BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Banner.Position.BOTTOM_BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
