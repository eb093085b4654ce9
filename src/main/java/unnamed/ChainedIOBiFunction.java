/*
 * Pairs an IOBiFunction with a follow-up IOFunction. apply hands both stored functions and the two
 * arguments to IoFunctionsKt.apply, while andThen and asBiFunction pass this instance to
 * IoFunctionsKt, so every operation routes through those helpers.
 */
package unnamed;

import java.io.IOException;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

public final class ChainedIOBiFunction implements IOBiFunction {

  public final IOBiFunction first;
  public final IOFunction after;

  public ChainedIOBiFunction(IOBiFunction first, IOFunction after) {
    this.first = first;
    this.after = after;
  }

  @Override
  public final IOBiFunction andThen(IOFunction after) {
    return IoFunctionsKt.andThen(this, after);
  }

  @Override
  public final Object apply(Object t, Object u) throws IOException {
    return IoFunctionsKt.apply(first, after, t, u);
  }

  @Override
  public final BiFunction asBiFunction() {
    return IoFunctionsKt.asBiFunction(this);
  }
}
