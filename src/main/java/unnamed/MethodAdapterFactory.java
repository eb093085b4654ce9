/*
 * Builds a BaseSession from a BiFunction2 and a reflected Method.
 */
package unnamed;

import java.lang.reflect.Method;

public interface MethodAdapterFactory
{
    BaseSession adapt(BiFunction2 val, Method method);
}
