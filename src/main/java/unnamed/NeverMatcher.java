/*
 * A Matcher2 that rejects every candidate; its only state is the description string that toString
 * returns.
 */
package unnamed;

public final class NeverMatcher implements Matcher2 {
   public final String description;

   public NeverMatcher(String description) {
      this.description = description;
   }

   @Override
   public final boolean matches(Candidate candidate) {
      return false;
   }

   @Override
   public final String toString() {
      return this.description;
   }
}
