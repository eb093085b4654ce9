/*
 * Abstract step that turns a BaseHolder2 event into an AbstractObservable through map.
 */
package unnamed;

public abstract class EventMapper {
   public abstract AbstractObservable map(BaseHolder2 event);
}
