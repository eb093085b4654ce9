/*
 * Adds nothing to ClientInfoState: the constructor forwards value and index unchanged.
 */
package unnamed;

public final class TypeKeyedWrapper extends ClientInfoState {
   public TypeKeyedWrapper(Object value, int index) {
      super(value, index);
   }
}
