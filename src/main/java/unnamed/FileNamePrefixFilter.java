/*
 * Accepts a file only when its name begins with the stored prefix, without looking at the
 * directory argument.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNamePrefixFilter implements FilenameFilter {
   public final String prefix;

   @Override
   public final boolean accept(File dir, String fileName) {
      if (fileName.startsWith(this.prefix)) {
         return true;
      }

      return false;
   }

   public FileNamePrefixFilter(String prefix) {
      this.prefix = prefix;
   }
}
