/*
 * Two token kinds, with an EnumEntries list built once from values() in declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum TokenType implements TokenKey {

  USER,
  SUBSCRIPTION;

  private static final EnumEntries $ENTRIES = EnumEntriesUtils.enumEntries(values());

  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
