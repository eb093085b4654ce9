/*
 * Collects name and array pairs in two parallel lists that stay index-aligned, because addEntry
 * appends to both lists together.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayPairBuffer {
    public final ArrayList arrays = new ArrayList();
    public final ArrayList names = new ArrayList();

    public final void addEntry(String name, int[] array) {
        arrays.add(array);
        names.add(name);
    }
}
