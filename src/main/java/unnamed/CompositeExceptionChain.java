/*
 * A RuntimeException whose getMessage always returns one fixed heading, whatever else the instance
 * holds.
 */
package unnamed;

public final class CompositeExceptionChain extends RuntimeException {
   private static final long serialVersionUID = 3875212506787802066L;

   @Override
   public final String getMessage() {
      return "Chain of Causes for CompositeException In Order Received =>";
   }
}
