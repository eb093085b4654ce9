package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.TreeTraverser;

/**
 * A {@link TreeTraverser} that uses a {@link Function} to navigate from node to children.
 *
 * @param <T> The type of the nodes being traversed.
 */
public final class FunctionTreeTraverser<T extends Object> extends TreeTraverser<T> {
  public final Function<T, ? extends Iterable<T>> childFunction;

  public FunctionTreeTraverser(Function<T, ? extends Iterable<T>> childFunction) {
    this.childFunction = childFunction;
  }

  /**
   * Returns whatever childFunction produces for this node, and calls it again on each visit.
   */
  @Override
  public final Iterable<T> children(T root) {
    return childFunction.apply(root);
  }
}
