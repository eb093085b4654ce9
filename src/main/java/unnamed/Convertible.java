/*
 * Contract whose single method, get, yields an Observable.
 */
package unnamed;

public interface Convertible {
    Observable get();
}
