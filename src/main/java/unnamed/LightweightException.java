/*
 * A throwable that carries only a message. Overriding `fillInStackTrace` to return itself skips
 * capturing a stack trace whenever an instance is created.
 */
package unnamed;

public final class LightweightException extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public LightweightException(String message) {
        super(message);
    }
}
