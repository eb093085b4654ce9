/*
 * ValueSource extension that reads int and long values from a given SourceItem.
 */
package unnamed;

public interface ValueReader extends ValueSource {
    int getIntValue(SourceItem sourceItem);

    long getLongValue(SourceItem sourceItem);
}
