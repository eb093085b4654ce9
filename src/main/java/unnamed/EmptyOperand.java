/*
 * Immutable value carrying an index, with equality, hashing and text form all based on that index
 * alone. For example, two EmptyOperand(2) instances are equal and both hash to 2.
 */
package unnamed;

public final class EmptyOperand implements ValidationError {
    public final int index;

    public EmptyOperand(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyOperand)) {
            return false;
        }

        EmptyOperand that = (EmptyOperand) other;
        return index == that.index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public String toString() {
        return "EmptyOperand(index=" + index + ")";
    }
}
