/*
 * Extends FusedQueue with one method that maps an int size to another int.
 */
package unnamed;

public interface IndexMapper extends FusedQueue {

    int map(int size);

}
