package unnamed;

/**
 * A chain of {@link TreeEntry} nodes with its first and last node and its node count.
 */
public final class LinkedChain {
	/**
	 * A single-node chain keeps size equal to 1 and head equal to tail.
	 */
	public int size;
	public TreeEntry head;
	public TreeEntry tail;

	/**
	 * Constructs a chain holding only the given node.
	 *
	 * <p>
	 * {@link #head} and {@link #tail} both reference {@code startNode}, and both of its
	 * links ({@code sibling} and {@code right}) are cleared.
	 * </p>
	 *
	 * @param startNode the initial chain node
	 */
	public LinkedChain(final TreeEntry startNode) {
		this.head = startNode;
		this.tail = startNode;

		// Both links are cleared so the node cannot still point into another chain.
		startNode.sibling = null;
		startNode.right = null;

		size = 1;
	}
}
