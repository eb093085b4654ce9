/*
 * Single-constant enum used as a completion marker, with a dispatcher that delivers a stored value
 * to an observer as completion, error or next item.
 */
package unnamed;

public enum NotificationLite {
    COMPLETE;

    /**
     * Returns true only for terminal values, meaning completion or an error. Any other object,
     * including null, is passed to onNext and yields false.
     */
    public static boolean dispatch(Observer2 observer, Object obj) {
        if (obj == COMPLETE) {
            observer.onComplete();
            return true;
        }
        if (obj instanceof ErrorNotification) {
            observer.onError(((ErrorNotification)obj).e);
            return true;
        }
        observer.onNext(obj);
        return false;
    }

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}
