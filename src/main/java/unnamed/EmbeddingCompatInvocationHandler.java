/*
 * Lets an instance back a java.lang.reflect.Proxy: invoke receives the proxy object, the called
 * Method and its argument array.
 */
package unnamed;

import androidx.window.embedding.EmbeddingCompat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class EmbeddingCompatInvocationHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        EmbeddingCompat.Companion companion = null;
        return companion.a(obj, method, objArr);
    }
}
