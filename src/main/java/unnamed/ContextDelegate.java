/*
 * Transaction that stores a Database2 context together with another TransactionBase; it adds no
 * behavior of its own.
 */
package unnamed;

public final class ContextDelegate extends TransactionBase {
    public final Database2 context;
    public final TransactionBase delegate;

    public ContextDelegate(Database2 context, TransactionBase delegate) {
        super();
        this.context = context;
        this.delegate = delegate;
    }
}
