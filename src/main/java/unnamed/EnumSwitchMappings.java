/*
 * Two lookup tables that map enum ordinals to case numbers, one for AttributionType (1 to 4) and
 * one for MessageChannel (1 to 2), both filled once in the static initializer. Each table is sized
 * to its enum's value count at class load, and any constant not listed keeps 0.
 */
package unnamed;

public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] attributionMapping = new int[AttributionType.values().length];
        try {
            // Each store has its own try, so a constant missing at run time raises
            // NoSuchFieldError, which is swallowed; that slot stays 0 and the other slots still
            // fill.
            attributionMapping[AttributionType.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            attributionMapping[AttributionType.INDIRECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            attributionMapping[AttributionType.UNATTRIBUTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            attributionMapping[AttributionType.DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = attributionMapping;
        int[] channelMapping = new int[MessageChannel.values().length];
        try {
            channelMapping[MessageChannel.IAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            channelMapping[MessageChannel.NOTIFICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = channelMapping;
    }
}
