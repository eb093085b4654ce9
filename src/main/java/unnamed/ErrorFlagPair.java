/*
 * An immutable pairing of an error with a boolean flag. The constructor accepts only Exception,
 * although the field is typed Throwable.
 */
package unnamed;

public final class ErrorFlagPair {

    public final Throwable error;

    public final boolean flag;

    public ErrorFlagPair(Exception error, boolean flag) {
        this.flag = flag;
        this.error = error;
    }
}
