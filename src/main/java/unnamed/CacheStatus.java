/*
 * Three cache states, plus an entry list that is built once from values() and shared by
 * getEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum CacheStatus {
   MISSING,
   OUTDATED,
   OK;

   private static final EnumEntryList entries = Preconditions2.enumEntries(values());

   @NotNull
   public static EnumEntryList getEntries() {
      return entries;
   }
}
