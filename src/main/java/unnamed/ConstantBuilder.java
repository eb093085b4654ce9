/*
 * A value builder whose asSelf, toSelf and finishSelf return the builder itself, while build
 * always returns one shared IndexedBuiltValue created with 13.
 */
package unnamed;

public final class ConstantBuilder implements ValueBuilder {

  public static final IndexedBuiltValue VALUE = new IndexedBuiltValue(13);

  @Override
  public final ValueBuilder asSelf() {
    return this;
  }

  @Override
  public final ValueBuilder toSelf() {
    return this;
  }

  @Override
  public final BuiltValue build() {
    return VALUE;
  }

  @Override
  public final ValueBuilder finishSelf() {
    return this;
  }
}
