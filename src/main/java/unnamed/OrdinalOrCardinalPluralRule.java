/*
 * Selects a PluralCategory for an integer n using cardinal or ordinal handling, picked by passing
 * type through ComposeNodeHelper.ordinal.
 */
package unnamed;

/**
 * A rule for selecting cardinal or ordinal plural categories, restricted
 * to integer values.
 */
public final class OrdinalOrCardinalPluralRule
  extends PluralRule {

  //~ Instanzvariablen --------------------------------------------------

  public final int type;
  /**
   * Only consulted by ordinal handling; when false every ordinal gives OTHER.
   */
  public final boolean ordinalSuffixing;

  //~ Konstruktoren -----------------------------------------------------

  public OrdinalOrCardinalPluralRule(int type, boolean ordinalSuffixing) {
    super();

    this.type = type;
    this.ordinalSuffixing = ordinalSuffixing;

  }

  //~ Methoden ----------------------------------------------------------

  @Override
  public final PluralCategory select(long n) {

    int filter = this.type;

    switch (ComposeNodeHelper.ordinal(filter)) {
      case 0: // cardinals
        // Cardinal handling gives ONE only for exactly 1; 0, 2 and negatives fall to OTHER.
        if (n == 1) {
          return PluralCategory.ONE;
        }
        break;
      case 1: // ordinals
        if (this.ordinalSuffixing) { // ordinal suffixing rules for English
          // E.g. 21 gives ONE, 11 gives OTHER, 112 gives OTHER, 23 gives FEW; Java's % keeps the
          // sign, so negative n matches none and gives OTHER.
          long m10 = n % 10;
          long m100 = n % 100;
          if ((m10 == 1L) && (m100 != 11)) {
            return PluralCategory.ONE;
          } else if ((m10 == 2L) && (m100 != 12)) {
            return PluralCategory.TWO;
          } else if ((m10 == 3L) && (m100 != 13)) {
            return PluralCategory.FEW;
          }
        }
        break;
      default:
        if (filter == 1) {
          throw new UnsupportedOperationException("CARDINALS");
        } else if (filter == 2) {
          throw new UnsupportedOperationException("ORDINALS");
        } else {
          // throw null raises NullPointerException.
          throw null;
        }
    }

    // Reached by every case that chose no other category.
    return PluralCategory.OTHER;

  }

}
