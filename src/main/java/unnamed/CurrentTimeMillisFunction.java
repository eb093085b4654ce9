/*
 * A Kotlin zero-argument function object whose `invoke` reads `System.currentTimeMillis()` on each
 * call and returns it boxed. The shared `INSTANCE` describes this method reference to
 * `FunctionReferenceBase`.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CurrentTimeMillisFunction extends FunctionReferenceBase implements Function0 {
    /**
     * The arguments give arity 0, `System` as owner, the method name, and a JVM signature
     * returning `long`.
     */
    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
