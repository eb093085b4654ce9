/*
 * Lookup table from GeneratedMessageLite.MethodToInvoke ordinals to the case numbers 1 through 7,
 * filled once in the static initializer.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * Maps each {@code MethodToInvoke} constant to its case number for switch statements.
 */
public abstract class MethodToInvokeSwitchMap {
  /**
   * Sized from values() at run time so that every ordinal has a slot; any constant not assigned
   * below keeps the default value 0.
   */
  public static final int[] SWITCH_MAP = new int[GeneratedMessageLite.MethodToInvoke.values().length];

  static {
    // Each assignment has its own catch. A constant missing from the runtime enum raises
    // NoSuchFieldError only for its own line, its slot stays 0, and the remaining entries are
    // still filled.
    try {
      SWITCH_MAP[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      SWITCH_MAP[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      SWITCH_MAP[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      SWITCH_MAP[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      SWITCH_MAP[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      SWITCH_MAP[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      SWITCH_MAP[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
