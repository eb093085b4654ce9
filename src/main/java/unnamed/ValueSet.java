/*
 * Holds the values of one key in a LinkedHashMultimap. A hash table of HashNode buckets is chained
 * through next, and the same nodes form an insertion-ordered list through parent and left, with
 * firstEntry and lastEntry as its ends. Each node is also spliced into the multimap's shared
 * multimapIterationChain, so add, remove and clear update all three structures together.
 * entryCount holds the size, and modCount rises on each successful add or remove and on every
 * clear.
 */
package unnamed;

import com.google.common.collect.LinkedHashMultimap;

import java.util.Arrays;
import java.util.Iterator;

public final class ValueSet extends AbstractValueSet {
    public final LinkedHashMultimap multimap;
    public int entryCount;
    public HashNode firstEntry;
    public final Object key;
    public HashNode lastEntry;
    public int modCount;
    /**
     * Buckets are chosen with length-1 & hash, which needs a power-of-two length to reach every
     * bucket; resizing keeps that by doubling.
     */
    public HashNode[] table;

    public ValueSet(LinkedHashMultimap linkedHashMultimap, Object key, int expectedSize) {
        this.multimap = linkedHashMultimap;
        this.key = key;
        this.entryCount = 0;
        this.modCount = 0;
        // Sized through Hashing.tableSize for expectedSize entries at a load factor of 1.0.
        this.table = new HashNode[Hashing.tableSize(1.0d, expectedSize)];
    }

    @Override
    public final boolean add(Object object) {
        // The bucket chain is probed first. A matching value already present leaves every
        // structure unchanged and returns false.
        int hash = Hashing.hashOf(object);
        HashNode[] currentTable = this.table;
        int bucket = currentTable.length - 1 & hash;
        HashNode bucketHead = currentTable[bucket];
        for (HashNode node = bucketHead; node != null; node = node.next) {
            if (node.matches(hash, object)) {
                return false;
            }
        }
        // The new node is pushed at the head of its bucket, with next pointing to the old head.
        HashNode hashNode = new HashNode(this.key, object, hash, bucketHead);
        HashNode last = this.lastEntry;
        // The node is appended to this key's order: it becomes firstEntry when the set is empty,
        // otherwise it joins the old last node through left, with parent pointing back.
        if (last == null) {
            this.firstEntry = hashNode;
        } else {
            last.left = hashNode;
        }
        hashNode.parent = last;
        this.lastEntry = hashNode;
        // The node is also spliced after the multimap's current tail and becomes the new tail, so
        // global iteration sees it last.
        DoublyLinkedList chain = this.multimap.multimapIterationChain;
        chain.linkBetween(chain.tail, hashNode);
        chain.tail = hashNode;
        HashNode[] updatedTable = this.table;
        updatedTable[bucket] = hashNode;
        int size = ++this.entryCount;
        this.modCount++;
        int length = updatedTable.length;
        // Double the table once there are more entries than buckets and rehash every entry
        if (size > 1.0d * length && length < 1073741824) {
            // Example: with 8 buckets, the 9th entry makes the size 9, which exceeds 8.0, so the
            // table grows to 16. Once it reaches 1073741824 buckets it stops growing and chains
            // simply lengthen.
            int newLength = updatedTable.length * 2;
            HashNode[] resized = new HashNode[newLength];
            this.table = resized;
            int newMask = newLength - 1;
            // Chains are rebuilt by walking the insertion order, not the old buckets. Each node is
            // pushed onto the head of its new bucket, which reverses relative order within a
            // bucket.
            for (HashNode node = this.firstEntry; node != null; node = node.left) {
                int index = node.hash & newMask;
                node.next = resized[index];
                resized[index] = node;
            }
        }
        return true;
    }

    @Override
    public final void clear() {
        // Only this key's buckets are emptied. The loop below then unlinks each node from the
        // shared chain, so other keys' entries stay linked.
        Arrays.fill(this.table, null);
        this.entryCount = 0;
        for (HashNode node = this.firstEntry; node != null; node = node.left) {
            DoublyLinkedList chain = this.multimap.multimapIterationChain;
            // Joins the node's right and prev neighbours in the multimap chain. The per-key left
            // link is untouched, so the loop can keep walking.
            chain.linkBetween(node.right, node.prev);
        }
        this.firstEntry = null;
        this.lastEntry = null;
        this.modCount++;
    }

    @Override
    public final boolean contains(Object object) {
        int hash = Hashing.hashOf(object);
        HashNode[] currentTable = this.table;
        // Uses the same bucket probe as add but changes nothing.
        for (HashNode node = currentTable[currentTable.length - 1 & hash]; node != null; node = node.next) {
            if (node.matches(hash, object)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new NodeIterator2(this);
    }

    @Override
    public final boolean remove(Object object) {
        int hash = Hashing.hashOf(object);
        HashNode[] currentTable = this.table;
        int bucket = currentTable.length - 1 & hash;
        // previous trails the current node in the bucket chain so a match can be unlinked from it.
        HashNode previous = null;
        HashNode hashNode2 = currentTable[bucket];
        while (hashNode2 != null) {
            if (hashNode2.matches(hash, object)) {
                // A match at the bucket head is removed by pointing the bucket at its successor.
                if (previous == null) {
                    this.table[bucket] = hashNode2.next;
                } else {
                    previous.next = hashNode2.next;
                }
                // Next the node leaves this key's insertion list, and firstEntry or lastEntry is
                // moved when the node was at either end.
                HashNode before = hashNode2.parent;
                HashNode after = hashNode2.left;
                if (before == null) {
                    this.firstEntry = after;
                } else {
                    before.left = after;
                }
                if (after == null) {
                    this.lastEntry = before;
                } else {
                    after.parent = before;
                }
                DoublyLinkedList chain = this.multimap.multimapIterationChain;
                // Last, the node leaves the multimap-wide chain, the same way clear unlinks each
                // node.
                chain.linkBetween(hashNode2.right, hashNode2.prev);
                this.entryCount--;
                this.modCount++;
                return true;
            }
            previous = hashNode2;
            hashNode2 = hashNode2.next;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.entryCount;
    }
}
