/*
 * Single-method interface that supplies a float value each time it is asked.
 */
package unnamed;

public interface ValueProvider5 {
   float getValue();
}
