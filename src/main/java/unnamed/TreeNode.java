/*
 * A map entry that is also a binary tree node, with left, right, parent and height, and a member
 * of a circular doubly linked list through prev and next. A header starts as a list of one
 * pointing to itself, and each other node splices itself in between the given prev and next when
 * built.
 */
package unnamed;

import java.util.Map;

public final class TreeNode implements Map.Entry {
   public TreeNode left;
   public TreeNode right;
   public Object value;
   public final Object key;
   public final boolean isHeader;
   public TreeNode prev;
   public TreeNode next;
   public TreeNode parent;
   public int height;

   public TreeNode(boolean isHeader) {
      this.key = null;
      this.isHeader = isHeader;
      this.prev = this;
      this.next = this;
   }

   /**
    * prev and next must be non-null and adjacent; new nodes start with height 1 while a header
    * keeps 0.
    */
   public TreeNode(boolean isHeader, TreeNode parent, Object key, TreeNode next, TreeNode prev) {
      this.parent = parent;
      this.key = key;
      this.isHeader = isHeader;
      this.height = 1;
      this.next = next;
      this.prev = prev;
      this.prev.next = this;
      this.next.prev = this;
   }

   public final boolean equals(Object other) {
      if(other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)other;
         if(this.key == null ? entry.getKey() == null : this.key.equals(entry.getKey())) {
            if(this.value == null ? entry.getValue() == null : this.value.equals(entry.getValue())) {
               return true;
            }
         }
      }

      return false;
   }

   public final Object getKey() {
      return this.key;
   }

   public final Object getValue() {
      return this.value;
   }

   public final int hashCode() {
      int valueHash = 0;
      int keyHash;
      if(this.key == null) {
         keyHash = 0;
      } else {
         keyHash = this.key.hashCode();
      }

      if(this.value != null) {
         valueHash = this.value.hashCode();
      }

      // Follows the Map.Entry hash rule, key hash XOR value hash with null as 0; hashes 3 and 5
      // give 6.
      return keyHash ^ valueHash;
   }

   public final Object setValue(Object value) {
      // Only a header may hold a null value; any other node throws.
      if(value == null && !this.isHeader) {
         throw new NullPointerException("value == null");
      } else {
         Object oldValue = this.value;
         this.value = value;
         return oldValue;
      }
   }

   public final String toString() {
      return this.key + "=" + this.value;
   }
}
