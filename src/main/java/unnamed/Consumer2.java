/*
 * Answers a billing callback by passing the result to the stored listener along with a
 * product-details result built from two new empty lists. The value passed to accept must be a
 * BillingOverride.
 */
package unnamed;

import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class Consumer2 implements Consumer {
  public final Payload2 listener;

  public Consumer2(Payload2 listener) {
    this.listener = listener;
  }

  @Override
  public void accept(Object billingResultObject) {
    BillingOverride billingResult = (BillingOverride) billingResultObject;

    ProductDetailsResult productDetailsResult =
        new ProductDetailsResult(
            new ArrayList<>(),
            new ArrayList<>());

    listener.onProductDetailsResponse(billingResult, productDetailsResult);
  }
}
