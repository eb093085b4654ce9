/*
 * IntUnaryOperator that passes each int, together with the captured builder, to
 * AbstractStreamBuilder.a.
 */
package unnamed;

import j$.util.function.IntUnaryOperator$_CC;

import java.util.function.IntUnaryOperator;

import org.apache.commons.io.build.AbstractStreamBuilder;

public final class  StreamBuilderOperator implements IntUnaryOperator {
    public final AbstractStreamBuilder builder;

    public StreamBuilderOperator(AbstractStreamBuilder streamBuilder) {
      this.builder= streamBuilder;
   }

   /**
    * andThen and compose delegate to the default helpers in IntUnaryOperator$_CC.
    */
   @Override
public IntUnaryOperator andThen(IntUnaryOperator operator) {
  return IntUnaryOperator$_CC.$default$andThen(this, operator);
}

@Override
public final int applyAsInt(int i) {
  return AbstractStreamBuilder.a(this.builder, i);
}

@Override
public IntUnaryOperator compose(IntUnaryOperator operator) {
  return IntUnaryOperator$_CC.$default$compose(this, operator);
}
}
