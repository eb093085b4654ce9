package unnamed;

import com.google.common.primitives.UnsignedBytes;

import j$.util.Objects;

import java.util.Comparator;

/**
 * Holds the lexicographical byte comparator: the nested {@code UnsafeComparator} enum when it can
 * be loaded, otherwise the pure-Java implementation.
 */
public abstract class ByteComparators {

  // Lexicographical comparator
  public static final Comparator BYTE_COMPARATOR;

  static {
    // Loads the nested enum by name at runtime. Any failure, including a null or empty constants
    // array, falls back to the pure-Java comparator.
    String className = ByteComparators.class.getName().concat("$UnsafeComparator");
    Comparator comparator;
    try {
      Object[] constants = Class.forName(className).getEnumConstants();
      Objects.requireNonNull(constants);
      comparator = (Comparator) constants[0];
    } catch (Throwable t) {
      comparator = UnsignedBytes.lexicographicalComparatorJavaImpl();
    }
    BYTE_COMPARATOR = comparator;
  }
}
