/*
 * ClientInfoState subtype with one shared instance for an invalid namespace id format, code 6.
 */
package unnamed;

public final class InvalidNamespaceFormat extends ClientInfoState {
    public static final InvalidNamespaceFormat INVALID_FORMAT = new InvalidNamespaceFormat("Invalid namespace id format", 6);

    public InvalidNamespaceFormat(Object value, int code) {
        super(value, code);
    }
}
