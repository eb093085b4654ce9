/*
 * Lookup table that maps each GeneratedMessageLite.MethodToInvoke constant's ordinal to a fixed
 * case number from 1 to 7, so a switch can branch on those numbers. The array is sized from the
 * enum's values at class initialization, so any constant not listed here reads 0.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public abstract class GeneratedMessageLiteSwitchMap {
    public static final int[] $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke;

    static {
        int[] iArr = new int[GeneratedMessageLite.MethodToInvoke.values().length];
        $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke = iArr;
        // Each entry sits in its own try that swallows NoSuchFieldError. If the loaded enum class
        // lacks a constant, its slot stays 0 and the remaining entries are still filled.
        try {
            iArr[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
