/*
 * Parses a character sequence, using a CacheEditor and format attributes, into an untyped result.
 */
package unnamed;

public interface TextParser {

	Object parse(CharSequence inputData, CacheEditor resultCallback, FormatAttributes formatFlags);
}
