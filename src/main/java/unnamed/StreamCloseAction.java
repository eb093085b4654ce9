/*
 * IORunnable holding one UncheckedFilterInputStream; run passes that stream to one of two static
 * methods of UncheckedFilterInputStream, chosen by kind.
 */
package unnamed;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class StreamCloseAction implements IORunnable {
  public final int kind;
  public final UncheckedFilterInputStream stream;

  public StreamCloseAction(UncheckedFilterInputStream stream, int i) {
    this.kind = i;
    this.stream = stream;
  }

  @Override // org.apache.commons.io.function.IORunnable
  public final void run() {
    // Kind 0 calls k; every other value calls h.
    switch (this.kind) {
      case 0:
        UncheckedFilterInputStream.k(this.stream);
        break;
      default:
        UncheckedFilterInputStream.h(this.stream);
        break;
    }
  }

  @Override // org.apache.commons.io.function.IORunnable
  public final Runnable asRunnable() {
    // Both branches make the same call, so kind does not affect the wrapped Runnable.
    switch (this.kind) {
      case 0:
        return org.apache.commons.io.function.k.a(this);
      default:
        return org.apache.commons.io.function.k.a(this);
    }
  }
}
