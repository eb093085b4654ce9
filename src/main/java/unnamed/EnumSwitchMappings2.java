/*
 * Filled once in the static initialiser, each array is indexed by an enum ordinal and holds a
 * 1-based case number, with 0 for any constant not listed.
 */
package unnamed;

// Ordinal-to-case tables for switches over SyncResult, ApiError.Kind and ContactMethod.
public abstract class EnumSwitchMappings2 {

   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;
   public static final int[] $EnumSwitchMapping$2;

   static {
      // Sized from values() so any ordinal is in range; a constant left unassigned keeps 0 and
      // falls to a switch's default branch.
      int[] results = new int[SyncResult.values().length];
      // Catching NoSuchFieldError means a constant absent at run time leaves its slot 0 instead of
      // failing class initialisation.
      try {
         results[SyncResult.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         results[SyncResult.FAIL_CONFLICT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         results[SyncResult.FAIL_NORETRY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = results;
      // ApiError.Kind has only two listed cases, so any other kind maps to 0.
      int[] errorKinds = new int[ApiError.Kind.values().length];
      try {
         errorKinds[ApiError.Kind.RETRYABLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         errorKinds[ApiError.Kind.UNAUTHORIZED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$1 = errorKinds;
      int[] contactMethods = new int[ContactMethod.values().length];
      try {
         contactMethods[ContactMethod.SMS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         contactMethods[ContactMethod.EMAIL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$2 = contactMethods;
   }
}
