package unnamed;

/**
 * Hands a pending alert sort to the alert list once: taking it clears it.
 */
public interface PendingSortProvider {
  public SortOption3 takePendingSort();
}
