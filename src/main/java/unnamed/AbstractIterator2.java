package unnamed;

import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Computes elements lazily; computeNext runs at most once per element.
 */
public abstract class AbstractIterator2 implements Iterator {
  // 1 = ready, 2 = not ready, 3 = done, 4 = failed
  public int state = 2;
  public Object nextValue;

  /**
   * Returns the next element. Implementations set {@link #state} to 3 when there are no elements
   * left; the returned value is then ignored.
   */
  public abstract Object computeNext();

  @Override
  public final boolean hasNext() {
    // A failed state means computeNext threw earlier, so the iterator refuses further use.
    Preconditions.checkState(state != 4);
    switch (EnumUtils.ordinal(state)) {
      case 2:
        return false;
      case 0:
        return true;
      default:
    }
    return tryToComputeNext();
  }

  private boolean tryToComputeNext() {
    // Left at failed if computeNext throws, so later calls fail instead of reusing stale state.
    state = 4; // temporary pessimism
    nextValue = computeNext();
    if (state != 3) {
      state = 1;
      return true;
    }
    return false;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Reset to not ready so the next hasNext computes a fresh element.
    state = 2;
    Object result = nextValue;
    nextValue = null;
    return result;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
