/*
 * Lazily builds the error text for an unexpected title position by appending the position's string
 * form to a fixed prefix.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PositionErrorMessage implements Function0 {
    public final TextAnchor position;
    public final int kind;

    public PositionErrorMessage(TextAnchor position, int kind) {
        this.kind = kind;
        this.position = position;
    }

    public Object invoke() {
        // Every kind returns the same text, so kind does not change the result; a null position
        // appears as "null".
        switch (this.kind) {
            case 1: {
                return (String) ("Unexpected title position " + this.position);
            }
            case 2: {
                return (String) ("Unexpected title position " + this.position);
            }
            case 3: {
                return (String) ("Unexpected title position " + this.position);
            }
            default: {
                return (String) ("Unexpected title position " + this.position);
            }
        }
    }
}
