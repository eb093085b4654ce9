package unnamed;

/**
 * Tests single candidates for a match.
 */
public interface Matcher2 {
  /**
   * Returns {@code true} if the candidate is a match.
   *
   * @param glyph the candidate to test
   * @return {@code true} if the candidate is a match.
   */
  boolean matches(Candidate glyph);
}
