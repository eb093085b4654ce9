/*
 * Name-based lookup of four kinds of record and entry, with one method for each kind.
 */
package unnamed;

public interface Resolver {
    NameRecord findNameRecord(String name);
    KeyEntry findKeyEntry(String name);
    KeyRecord findKeyRecord(String name);
    NameEntry findNameEntry(String name);
}
