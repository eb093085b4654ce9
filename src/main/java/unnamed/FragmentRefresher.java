package unnamed;

/**
 * Single-method callback; an onboarding page decides what skipping it does.
 */
public interface FragmentRefresher {
  void skip();
}
