/*
 * Thin wrappers over ZXing's prefixed-field matchers that fix the field terminator to ';', as in
 * DoCoMo-style barcode text.
 */
package unnamed;

import com.google.zxing.client.result.ResultParser;

public abstract class DoCoMoResultParserBase extends ResultParser {

   public static String[] matchDoCoMoPrefixedField(String prefix, String rawText) {
      char endChar = ';';
      // The multi-value form always trims; only the single-value form lets the caller choose.
      return matchPrefixedField(prefix, rawText, endChar, true);
   }

   public static String matchSingleDoCoMoPrefixedField(String prefix, String rawText, boolean trim) {
      char endChar = ';';
      return matchSinglePrefixedField(prefix, rawText, endChar, trim);
   }
}
