package unnamed;

import java.lang.reflect.Type;

/**
 * Pairs a Java type with the way to read a value of that type from a ValueSource2.
 */
public interface CallCreator {

    /**
     * Returns the type
     * @return The type
     */
    Type getJavaType();

    /**
     * Reads the value from the given source
     *
     * @param request The source
     * @return The value
     */
    Object read(ValueSource2 request);
}
