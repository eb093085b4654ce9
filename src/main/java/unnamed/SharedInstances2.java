/*
 * Two distinct static SingletonBase2 subclass instances, first and second, created at class load.
 */
package unnamed;

public final class SharedInstances2 extends SingletonBase2 {
    public static final SharedInstances2 first = new SharedInstances2();
    public static final SharedInstances2 second = new SharedInstances2();
}
