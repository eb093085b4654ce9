/*
 * Abstract value holder with an integer position; the static increment advances a builder's
 * position by one.
 */
package unnamed;

public abstract class ArrayBuilder {
    public static void increment(ArrayBuilder builder) {
        builder.setPosition(builder.getPosition() + 1);
    }

    public abstract Object getValue();

    public abstract int getPosition();

    public abstract void setPosition(int position);
}
