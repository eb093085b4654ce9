/*
 * Functional contract that combines five arguments into one result through apply2.
 */
package unnamed;

public interface ValueApplier {
    Object apply2(Object t1, Object t2, Object t3, Object t4, Object t5);
}
