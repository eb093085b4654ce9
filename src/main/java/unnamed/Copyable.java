/*
 * Declares two operations on a Copyable: copy returns one, and copyFrom takes one.
 */
package unnamed;

public interface Copyable {
  Copyable copy();

  void copyFrom(Copyable copyable);
}
