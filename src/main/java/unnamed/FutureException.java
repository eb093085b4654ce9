package unnamed;

import com.google.common.util.concurrent.Service;

public final class FutureException extends Throwable {
  public final int kind;

  // The kind is set before super() because Throwable's constructor calls fillInStackTrace().
  public FutureException() {
    kind = 3;
    super();
  }

  @Override
  public Throwable fillInStackTrace() {
    switch (kind) {
      case 0:
        // Kind 0 skips capturing a stack trace.
        return this;
      default:
        return super.fillInStackTrace();
    }
  }

  public FutureException(String message, int type) {
    // kind is assigned before super(message) for the same reason as in the no-argument
    // constructor.
    kind = type;
    super(message);
  }

  public FutureException(Service service) {
    kind = 4;
    // writableStackTrace is false, so no stack trace is captured for kind 4.
    super(service.toString(), service.failureCause(), false, false);
  }
}
