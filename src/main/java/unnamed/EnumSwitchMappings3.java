/*
 * Ordinal lookup tables for switching on two enums. VerificationChannel maps EMAIL to 1 and SMS to
 * 2. FetchFailure.Reason maps RETRYABLE, UNAUTHORIZED and MISSING to 1, 2 and 3. Any other
 * constant keeps 0.
 */
package unnamed;

public abstract class EnumSwitchMappings3 {

    // === variables ===========================================================

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values(), so every ordinal is a valid index.
        int[] iArr = new int[VerificationChannel.values().length];
        try {
            // NoSuchFieldError is swallowed, so a constant absent at run time leaves its slot 0
            // instead of failing class initialization.
            iArr[VerificationChannel.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VerificationChannel.SMS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[FetchFailure.Reason.values().length];
        try {
            iArr2[FetchFailure.Reason.RETRYABLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[FetchFailure.Reason.UNAUTHORIZED.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[FetchFailure.Reason.MISSING.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
