/*
 * Stores a builder, an AtomicInteger, a ResultCallback2 and a Map, so that one of four
 * TruncatedTextFix helpers can later be called with just a String. Variants 0, 1 and 2 pick f, b
 * and c, and any other value picks d. Each helper gets the same stored values followed by the
 * string, and its return value is passed back unchanged.
 */
package unnamed;

import dev.skomlach.biometric.compat.BiometricPromptCompat;
import dev.skomlach.biometric.compat.utils.TruncatedTextFix;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public final class TruncatedTextFixLambda implements Function1 {
  public final BiometricPromptCompat.Builder builder;
  public final AtomicInteger counter;
  public final ResultCallback2 callback;
  public final int variant;
  public final Map replacements;

  public TruncatedTextFixLambda(BiometricPromptCompat.Builder builder, AtomicInteger atomicInteger, ResultCallback2 resultCallback2, Map map, int i) {
    this.variant = i;
    this.builder = builder;
    this.counter = atomicInteger;
    this.callback = resultCallback2;
    this.replacements = map;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.variant) {
      case 0:
        return TruncatedTextFix.f(this.builder, this.counter, this.callback, this.replacements, (String) obj);
      case 1:
        return TruncatedTextFix.b(this.builder, this.counter, this.callback, this.replacements, (String) obj);
      case 2:
        return TruncatedTextFix.c(this.builder, this.counter, this.callback, this.replacements, (String) obj);
      default:
        return TruncatedTextFix.d(this.builder, this.counter, this.callback, this.replacements, (String) obj);
    }
  }
}
