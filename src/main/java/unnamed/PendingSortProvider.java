package unnamed;

/**
 * Exposes the AlertSort instance that an implementer holds as its source.
 */
public interface PendingSortProvider {
  public AlertSort getSource();
}
