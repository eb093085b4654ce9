/*
 * Callback with one no-argument method, systemConditionChanged, which returns nothing.
 */
package unnamed;

public interface SystemConditionListener {
    void systemConditionChanged();
}
