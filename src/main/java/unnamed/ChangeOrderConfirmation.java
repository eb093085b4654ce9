/*
 * Immutable value holding one flag for whether order confirmation is required, with equality,
 * hashing and toString all based on that flag.
 */
package unnamed;

public final class ChangeOrderConfirmation extends BalanceQuery {
  public final boolean orderConfirmationRequired;

  public ChangeOrderConfirmation(boolean orderConfirmationRequired) {
    this.orderConfirmationRequired = orderConfirmationRequired;
  }

  @Override
  public final String toString() {
    return CommonHelpers.concatWithBoolean("ChangeOrderConfirmation(orderConfirmationRequired=", ")", this.orderConfirmationRequired);
  }

  @Override
  public final int hashCode() {
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so this hash matches
    // that of the boxed flag.
    return this.orderConfirmationRequired ? 1231 : 1237;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      return (obj instanceof ChangeOrderConfirmation) && this.orderConfirmationRequired == ((ChangeOrderConfirmation) obj).orderConfirmationRequired;
    }
    return true;
  }
}
