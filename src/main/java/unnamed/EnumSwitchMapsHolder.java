/*
 * Builds switch lookup tables for PromptPolicy and ToggleState, each sized to its enum's constant
 * count. Listed slots get case numbers: 1→1 and 2→2 for PromptPolicy, 0→1 and 1→2 for ToggleState.
 * Unlisted slots stay 0.
 */
package unnamed;

public abstract class EnumSwitchMapsHolder {
   public static final int[] $SwitchMap$unnamed$PromptPolicy;
   public static final int[] $SwitchMap$unnamed$ToggleState;

   static {
      int[] policyMap = new int[PromptPolicy.values().length];

      // A NoSuchFieldError while touching the constant is swallowed, which leaves that slot at 0
      // while the other slots are still filled.
      try {
         PromptPolicy policy = PromptPolicy.ASK_EVERY_TIME;
         policyMap[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         PromptPolicy policy = PromptPolicy.ASK_EVERY_TIME;
         policyMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$unnamed$PromptPolicy = policyMap;
      int[] stateMap = new int[ToggleState.values().length];

      try {
         ToggleState state = ToggleState.Enabled;
         stateMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ToggleState state = ToggleState.Enabled;
         stateMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$unnamed$ToggleState = stateMap;
   }
}
