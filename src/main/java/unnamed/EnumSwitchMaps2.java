/*
 * Fills static int arrays, indexed by enum ordinal, that give the case number a switch on
 * PriceKind or FieldType should take. Case numbers run from 1 to 3, and a slot that is never
 * written stays 0.
 */
package unnamed;

// Switch lookup tables mapping enum ordinals to case indices.
public abstract class EnumSwitchMaps2 {
  public static final int[] $SwitchMap$unnamed$PriceKind;
  public static final int[] $SwitchMap$unnamed$FieldType;

  static {
    // Each write sits in its own try, so a NoSuchFieldError skips only that one entry. For
    // PriceKind, ordinal 1 maps to 1, ordinal 2 to 2 and ordinal 0 to 3.
    int[] priceKinds = new int[PriceKind.values().length];
    try {
      priceKinds[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      PriceKind priceKind = PriceKind.Price;
      priceKinds[2] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      PriceKind priceKind = PriceKind.Price;
      priceKinds[0] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$PriceKind = priceKinds;
    // The same scheme is used for FieldType: ordinal 2 maps to case 1, ordinal 1 to case 2 and
    // ordinal 0 to case 3.
    int[] fieldTypes = new int[FieldType.values().length];
    try {
      fieldTypes[2] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      FieldType fieldType = FieldType.TextField;
      fieldTypes[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      FieldType fieldType = FieldType.TextField;
      fieldTypes[0] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$FieldType = fieldTypes;
    int[] necessities = new int[Necessity.values().length];
    try {
      necessities[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      Necessity necessity = Necessity.Unnecessary;
      necessities[2] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
