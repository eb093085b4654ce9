package unnamed;

/**
 * Contract for a tree of TreeNode values; getRoot yields another NodeTree.
 */
public interface NodeTree {

  boolean isEmpty();

  void add(
    TreeNode node);

  boolean contains(
    TreeNode any);

  boolean remove(
    TreeNode node);

  boolean isAttached(
    TreeNode any);

  NodeTree getRoot();

  void insert(
    TreeNode node);
}
