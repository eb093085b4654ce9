/*
 * A LoopEffect holding the singleton FETCH_TOKEN, built with code 13, whose toString is
 * FetchToken.
 */
package unnamed;

public final class NotificationEffects extends LoopEffect {
    public static final NotificationEffects FETCH_TOKEN;

    static {
        FETCH_TOKEN = new NotificationEffects(13);
    }

    public NotificationEffects(int code) {
        super(code);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equality ignores the code passed to the constructor, so any two instances compare equal.
        // hashCode returns a fixed constant to match that.
        return object instanceof NotificationEffects;
    }

    @Override
    public final int hashCode() {
        return -1209146312;
    }

    @Override
    public final String toString() {
        return "FetchToken";
    }
}
