/*
 * Exposes a fixed Object array through the IndexedListIterator base and answers get by direct
 * array lookup. EMPTY shares one zero-length array.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class ArrayBackedList extends IndexedListIterator{
    public static final ArrayBackedList EMPTY;
    
    static {
        final Object[] elements = new Object[0];
        EMPTY = new ArrayBackedList(elements, elements.length);
    }
    
    public final Object[] elements;
    
    public ArrayBackedList(final Object[] elements, final int n){
        super(elements.length, n);
        this.elements=elements;
    }
    
    @Override
    public final Object get(final int index){
        // There is no check beyond the array's own, so an index outside elements throws
        // ArrayIndexOutOfBoundsException.
        return this.elements[index];
    }
}
