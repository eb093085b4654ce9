/*
 * Joins Comparable and Runnable so one task object can be both ordered and run.
 */
package unnamed;

public interface ComparableTask extends Comparable, Runnable {

}
