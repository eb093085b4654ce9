/*
 * Adapts a Guava ImmutableLongArray.Builder to LongConsumer, appending each accepted value to the
 * builder in call order.
 */
package unnamed;

import com.google.common.primitives.ImmutableLongArray;


import java.util.function.LongConsumer;

public final class LongBuilderConsumer implements LongConsumer {
  public final ImmutableLongArray.Builder builder;

  public LongBuilderConsumer(ImmutableLongArray.Builder builder) {
    this.builder = builder;
  }

  @Override
  public void accept(long value) {
    builder.add(value);
  }

  public LongConsumer andThen(LongConsumer consumer) {
    // Default composition: this accept runs first, then the given consumer.
    return LongConsumer.super.andThen(consumer);
  }
}
