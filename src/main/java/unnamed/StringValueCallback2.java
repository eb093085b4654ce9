/*
 * A WebView value callback that routes the received value, cast to String, by kind. Kind 0 passes
 * it with the target to BannerLayout.onValueReceived, and any other kind calls b on the target.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class StringValueCallback2
  implements ValueCallback {

  public final int kind;
  public final Object target;

  public StringValueCallback2(
    Object target,
    int kind
  ) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onReceiveValue(
    Object value
  ) {
    switch (this.kind) {
      case 0:
        BannerLayout.onValueReceived((BannerLayout) this.target, (String) value);
        return;
      default:
        ((com.applovin.impl.u4) this.target)
          .b((String) value);
        return;
    }
  }
}
