/*
 * Supplies NestedScrollConnection behavior as static methods that consume nothing: scroll hooks
 * return a zero Offset and fling hooks return a boxed zero Velocity. Each bridge method forwards
 * to its default, and the two fling defaults forward again to the zero helpers, so every chain
 * ends in a zero result and every argument is ignored.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;

public abstract class NestedScrollDefaults {
  public static Object preFlingDefault(
      NestedScrollConnection connection,
      long available,
      ContinuationHandle continuation) {
    return preFlingZero(connection, available, continuation);
  }

  /**
   * Returning zero leaves the whole available delta to the child before it scrolls.
   */
  public static long preScrollDefault(
      NestedScrollConnection connection,
      long available,
      int source) {
    return Offset.Companion.getZero_F1C5BW0();
  }

  public static Object postFlingDefault(
      NestedScrollConnection connection,
      long consumed,
      long available,
      ContinuationHandle continuation) {
    return postFlingZero(connection, consumed, available, continuation);
  }

  /**
   * Returning zero after the child has scrolled means the leftover delta is not consumed here.
   */
  public static long postScrollDefault(
      NestedScrollConnection connection,
      long consumed,
      long available,
      int source) {
    return Offset.Companion.getZero_F1C5BW0();
  }

  public static Object preFlingBridge(
      NestedScrollConnection connection,
      long available,
      ContinuationHandle continuation) {
    return preFlingDefault(connection, available, continuation);
  }

  public static long preScrollBridge(
      NestedScrollConnection connection,
      long available,
      int source) {
    return preScrollDefault(connection, available, source);
  }

  public static Object postFlingBridge(
      NestedScrollConnection connection,
      long consumed,
      long available,
      ContinuationHandle continuation) {
    return postFlingDefault(connection, consumed, available, continuation);
  }

  public static long postScrollBridge(
      NestedScrollConnection connection,
      long consumed,
      long available,
      int source) {
    return postScrollDefault(connection, consumed, available, source);
  }

  public static Object preFlingZero(
      NestedScrollConnection connection,
      long available,
      ContinuationHandle continuation) {
    // Fling results go out as Object, so the packed Velocity value is boxed; zero means no fling
    // velocity is consumed.
    return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
  }

  public static Object postFlingZero(
      NestedScrollConnection connection,
      long consumed,
      long available,
      ContinuationHandle continuation) {
    return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
  }
}
