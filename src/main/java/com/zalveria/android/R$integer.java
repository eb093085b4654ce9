/*
 * Holds resource IDs, not the values themselves; read each value with Resources.getInteger.
 */
package com.zalveria.android;

public final class R$integer {
  public static int navAnimTime = 0x7f0b004f;

  public static int search_query_maxsize = 0x7f0b0052;
}
