/*
 * Builds, once at class load, an array indexed by StorageKind ordinal that holds 1 for Local and 0
 * for every other constant.
 */
package unnamed;

public abstract class StorageKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$StorageKind;

    static {
        int[] iArr = new int[StorageKind.values().length];
        try {
            iArr[StorageKind.Local.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$StorageKind = iArr;
    }
}
