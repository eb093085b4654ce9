/*
 * Declares one lookup that returns a raw Retrofit CallAdapter for a given reflected Type.
 */
package unnamed;

import java.lang.reflect.Type;
import retrofit2.CallAdapter;

public interface AdapterResolver {
    CallAdapter resolveAdapter(Type returnType);
}
