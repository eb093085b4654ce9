/*
 * Builds, once at class load, an int table sized to the DerivationPathLevel constant count,
 * setting index 2 to 1 and index 1 to 2. Every other index stays 0.
 */
package unnamed;

public abstract class DerivationPathLevelSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    static
    {
        int[] iArr = new int[DerivationPathLevel.values().length];
        // A NoSuchFieldError while reading the constant skips only that entry.
        try {
            DerivationPathLevel level = DerivationPathLevel.BIP44CHANGE;
            iArr[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DerivationPathLevel level = DerivationPathLevel.BIP44CHANGE;
            iArr[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
