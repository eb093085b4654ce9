package unnamed;

/**
 * Single-method callback; implementers decide what a refresh does.
 */
public interface FragmentRefresher {
  void refresh();
}
