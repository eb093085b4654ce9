/*
 * Exposes an int count and an int index that implementers supply.
 */
package unnamed;

public interface IndexedItem {
   int getCount();

   int getIndex();
}
