/*
 * Logging contract: debug, info, warn and error, each taking one message string.
 */
package unnamed;

public interface Logger3 {
  public abstract void debug(String msg);
  public abstract void warn(String msg);
  public abstract void info(String msg);
  public abstract void error(String msg);
}
