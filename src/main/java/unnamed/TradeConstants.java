/*
 * Holds the named qualifier "trade" and a Koin module that ColorUtils2.module builds from a
 * MappingFunction.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class TradeConstants {
  public static final ValueWrapper2 TRADE_NAME =
    ColorUtils2.named("trade");

  public static final Module TRADE_CONTEXT =
    ColorUtils2.module(
      new MappingFunction(19));
}
