/*
 * Tracks head and tail nodes; linkBetween joins two nodes, or updates head or tail when a side is
 * null.
 */
package unnamed;

public final class DoublyLinkedList {
	public HashNode head;
	public HashNode tail;

	public final void linkBetween(HashNode left, HashNode right) {
		if (left == null)
			head = right;
		else
			left.prev = right;

		if (right == null)
			tail = left;
		else
			right.right = left;
	}
}
