/*
 * Platform switch for calling interface default methods on a proxy. The base version treats no
 * method as default and throws UnsupportedOperationException from invokeDefault, so a subclass has
 * to override both methods to support the call.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class DefaultMethodPlatform {

    open fun isDefaultMethod(method: Method): Boolean { return false }

    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    open fun invokeDefault(method: Method, proxy: Any, vararg args: Any?): Any? { throw UnsupportedOperationException() }

    companion object {
        // Chosen by whether the j$ Optional class can be loaded
        val impl: DefaultMethodPlatform = try {
            Class.forName("j\$.util.Optional")
            DefaultMethodInvoker()
        } catch (e: ClassNotFoundException) {
            FallbackMethodInvoker()
        }
    }
}
