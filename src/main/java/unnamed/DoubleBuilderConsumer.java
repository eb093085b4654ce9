/*
 * Appends each double it accepts to the wrapped ImmutableDoubleArray.Builder, so any
 * DoubleConsumer source, such as a double stream's forEach, can fill that builder.
 */
package unnamed;

import com.google.common.primitives.ImmutableDoubleArray;


import java.util.function.DoubleConsumer;

public final class DoubleBuilderConsumer implements DoubleConsumer {
  public final ImmutableDoubleArray.Builder builder;

  public DoubleBuilderConsumer(ImmutableDoubleArray.Builder builder) {
    this.builder = builder;
  }

  @Override
  public final void accept(double d) {
    builder.add(d);
  }

  public DoubleConsumer andThen(DoubleConsumer consumer) {
    return DoubleConsumer.super.andThen(consumer);
  }
}
