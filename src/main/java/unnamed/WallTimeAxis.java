/*
 * Singleton time axis named WALL_TIME. Its overrides mark it as leap-second aware, universal and
 * not date based, and take its type and bounds from net.time4j.f.
 */
package unnamed;

import java.io.ObjectStreamException;

import net.time4j.f;

public final class WallTimeAxis
    extends AbstractTimeAxis {

  /**
   * The shared instance that readResolve returns, so deserialized copies compare identical to it.
   */
  public static final WallTimeAxis WALL_TIME = new WallTimeAxis("WALL_TIME");

  private static final long serialVersionUID = -3712256393866098916L;

  // preserve singleton property
  private Object readResolve() throws ObjectStreamException {

    return WALL_TIME;

  }


  @Override
  public boolean isLeapSecondAware() {
    return true;
  }

  @Override
  public Class getType() {
    return f.class;
  }

  @Override
  public boolean isDateBased() {
    return false;
  }

  @Override
  public Object getMaximum() {
    // The maximum comes from a factory call made on each request, built from the fixed arguments
    // 23, 59, 59, 999999999 and true; the minimum is a plain static field read.
    return f.S(23, 59, 59, 999999999, true);
  }

  @Override
  public Object getMinimum() {
    return f.m;
  }

  @Override
  public boolean isUniversal() {
    return true;
  }

  /**
   * <p>Instantiates an axis with given name. </p>
   *
   * @param   name    axis name
   */
  public WallTimeAxis(String name) {
    super(name);

  }
}
