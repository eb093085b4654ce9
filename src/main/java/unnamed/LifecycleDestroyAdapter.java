/*
 * Gives subclasses a final, empty onDestroy, so destroy events are ignored and subclasses cannot
 * override that.
 */
package unnamed;

public abstract class LifecycleDestroyAdapter implements LifecycleObserver2 {

    @Override
    public final void onDestroy() {
    }
}
