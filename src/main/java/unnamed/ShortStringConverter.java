package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Converter;

import java.io.Serializable;

/**
 * Singleton converter that converts shorts to their {@link Short#toString String} representation and
 * back again using {@link Short#decode} and {@link Short#toString}.
 */
public final class ShortStringConverter extends Converter<String, Short> implements Serializable {
  public static final ShortStringConverter INSTANCE = new ShortStringConverter();

  @Override
  public Short doForward(String value) {
    // Short.decode accepts a sign and hex or octal prefixes, so "0x10" gives 16; malformed or
    // out-of-range text throws NumberFormatException.
    return Short.decode(value);
  }

  @Override
  public String doBackward(Short value) {
    return value.toString();
  }

  @Override
  public String toString() {
    return "Shorts.stringConverter()";
  }

  /**
   * Deserialized copies resolve to the shared INSTANCE.
   */
  private Object readResolve() {
    return INSTANCE;
  }

  @J2ktIncompatible
  @GwtIncompatible
  private static final long serialVersionUID = 1;
}
