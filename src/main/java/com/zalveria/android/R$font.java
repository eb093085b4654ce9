/*
 * Holds int resource IDs for bundled fonts; load each one with ResourcesCompat.getFont rather than
 * using it as a Typeface.
 */
package com.zalveria.android;

public final class R$font {
  public static int gotham_medium = 0x7f090000;

  public static int montserrat = 0x7f090002;

  public static int montserrat_medium_500 = 0x7f090003;

  public static int montserrat_regular = 0x7f090004;

  public static int montserrat_regular_400 = 0x7f090005;
}
