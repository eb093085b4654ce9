package unnamed;

public class ZeroSizedBase extends IteratorSequences {
  /**
   * Gives the same base as the int constructor.
   */
  public ZeroSizedBase() {
    super(0);
  }

  // The argument is ignored; the base is always built with 0.
  public ZeroSizedBase(int size) {
    super(0);
  }

}
