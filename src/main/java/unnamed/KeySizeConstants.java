/*
 * Creates six constant instances when the class is first initialized and stores each in its own
 * static field. The class has no instance fields and no equals override, so the constants differ
 * only by identity.
 */
package unnamed;

public final class KeySizeConstants {
    public static final KeySizeConstants KEY_128_A;
    public static final KeySizeConstants KEY_128_B;
    public static final KeySizeConstants KEY_256_A;
    public static final KeySizeConstants KEY_256_B;
    public static final KeySizeConstants KEY_256_C;
    public static final KeySizeConstants KEY_256_D;

    static {
        new KeySpec2(128, 0);
        KEY_128_A = new KeySizeConstants();
        new KeySpec2(128, 0);
        KEY_128_B = new KeySizeConstants();
        new KeySpec2(256);
        KEY_256_A = new KeySizeConstants();
        new KeySpec2(256);
        KEY_256_B = new KeySizeConstants();
        new KeySpec2(256);
        KEY_256_C = new KeySizeConstants();
        new KeySpec2(256);
        KEY_256_D = new KeySizeConstants();
    }
}
