/*
 * Maps the ordinal of each GeneratedMessageLite.MethodToInvoke constant to a fixed case number
 * from 1 to 7, so code can switch on the enum as an int. Slots that are never set stay 0.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public abstract class MethodToInvokeSwitchMap11 {

	/**
	 * Sized from values() at load time, so every runtime ordinal is a valid index.
	 */
	public static final int[] SWITCH_MAP_1 = new int[GeneratedMessageLite.MethodToInvoke.values().length];

	static {
		// Guards each assignment separately, so a constant absent at runtime leaves only its own
		// slot at 0 instead of failing class initialization.
		try {
			SWITCH_MAP_1[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			SWITCH_MAP_1[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			SWITCH_MAP_1[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			SWITCH_MAP_1[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
		try {
			SWITCH_MAP_1[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {}
		try {
			SWITCH_MAP_1[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {}
		try {
			SWITCH_MAP_1[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {}
	}
}
