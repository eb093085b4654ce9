/*
 * Click action naming the shapes to remove, with equality, hash and text based only on the id
 * list.
 */
package unnamed

class RemoveShapesForAreas(
  val ids: List<ShapeId>,
) : RenkoOnClickListener() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RemoveShapesForAreas) return false

    // List equality needs the same ids in the same order.
    if (ids != other.ids) return false

    return true
  }

  override fun hashCode(): Int {
    return ids.hashCode()
  }

  override fun toString(): String {
    return "RemoveShapesForAreas(ids=$ids)"
  }
}
