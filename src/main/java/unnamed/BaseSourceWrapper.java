/*
 * Abstract observable that keeps the upstream ObservableSource it wraps, for its subclasses.
 */
package unnamed;

public abstract class BaseSourceWrapper extends AbstractObservable {
  public final ObservableSource source;

  public BaseSourceWrapper(ObservableSource source) {
    this.source = source;
  }
}
