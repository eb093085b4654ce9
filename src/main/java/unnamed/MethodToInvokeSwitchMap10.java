/*
 * Maps each GeneratedMessageLite.MethodToInvoke constant, by ordinal, to a case number from 1 to 7
 * so a switch can branch on a fixed int instead of the ordinal. Slots that are not filled stay 0.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public abstract class MethodToInvokeSwitchMap10 {
    /**
     * Sized from values() when the class is initialized, so it has a slot for every constant
     * present at run time.
     */
    public static final int[] $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each assignment is wrapped on its own so that a constant missing from the runtime enum
        // throws NoSuchFieldError for that entry only. Its slot stays 0 and the rest of the table
        // still fills.
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
