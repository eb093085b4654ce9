/*
 * Defines the key named COUNT_OF_PATTERN_SYMBOLS with value type Integer, created once when the
 * interface is initialized.
 */
package unnamed;

public interface PatternConstants extends LocalizedElement {

    ClassKey PATTERN_SYMBOL_COUNT = createPatternSymbolCount();

    static ClassKey createPatternSymbolCount() {

        ClassKey base = FieldRegistry.b;

        return new ClassKey("COUNT_OF_PATTERN_SYMBOLS", Integer.class);
    }
}
