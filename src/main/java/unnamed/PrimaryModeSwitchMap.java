/*
 * Builds, at class load, a table that maps PrimaryMode ordinals 0 to 3 to switch case numbers 1 to
 * 4 for switch statements over that enum.
 */
package unnamed;

public abstract class PrimaryModeSwitchMap {
   public static final int[] $SwitchMap$unnamed$PrimaryMode;

   static {
      int[] primaryOrdinals = new int[PrimaryMode.values().length];
      // Each write sits in its own try, so a NoSuchFieldError leaves that slot at zero instead of
      // failing class initialization.
      try {
         primaryOrdinals[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         PrimaryModeCompanion companion = PrimaryMode.Companion;
         primaryOrdinals[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         PrimaryModeCompanion companion = PrimaryMode.Companion;
         primaryOrdinals[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         PrimaryModeCompanion companion = PrimaryMode.Companion;
         primaryOrdinals[3] = 4;
      } catch (NoSuchFieldError e) {}
      int[] secondaryOrdinals = new int[SecondaryMode.values().length];
      try {
         secondaryOrdinals[0] = 1;
      } catch (NoSuchFieldError e) {}
      // Only the primary table is published through the field.
      $SwitchMap$unnamed$PrimaryMode = primaryOrdinals;
   }
}
