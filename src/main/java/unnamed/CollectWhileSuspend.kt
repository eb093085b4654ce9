/*
 * Adds one mapped row per cursor row to the given list, starting from firstRow and stopping once
 * moveToNextRow returns false.
 */
package unnamed

public suspend fun <T: Any> collectWhileSuspend(
    firstRow: AsyncValueImpl<Boolean>,
    response: ArrayList<T?>,
    mapper: Query<T>,
    cursor: Cursor2,
): ArrayList<T?> {
  var hasRow = firstRow.block()
  while (hasRow) {
    response.add(mapper.mapper(cursor))
    hasRow = (cursor as AsyncRowCursor).moveToNextRow().value as Boolean
  }
  return response
}
