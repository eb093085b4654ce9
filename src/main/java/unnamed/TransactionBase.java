/*
 * Tracks one database transaction on the thread that created it. endTransaction2 checks it is on
 * that same thread. It then decides whether to commit, using the successful flag and the
 * still-open flag. Finally it sets the executor's current transaction back to the enclosing one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class TransactionBase {
    public final ArrayList pendingTableNames = new ArrayList();
    public final ArrayList pendingObserverNames = new ArrayList();
    public final LinkedHashSet tableIds = new LinkedHashSet();
    public final LinkedHashSet tableNames = new LinkedHashSet();
    public boolean inTransaction = true;
    /**
     * Captured at construction, so a transaction ended from any other thread throws
     * IllegalStateException.
     */
    public final long threadId = Thread.currentThread().getId();
    public boolean transactionSuccessful;

    public final void endTransaction2() {
        long id = Thread.currentThread().getId();
        if (this.threadId != id) {
            throw new IllegalStateException("Transaction objects (`TransactionWithReturn` and `TransactionWithoutReturn`) must be used\nonly within the transaction lambda scope.");
        }
        // A commit needs both a success mark and a still-open transaction. Otherwise the outermost
        // end only calls endTransaction, without the success mark.
        boolean z = this.transactionSuccessful && this.inTransaction;
        // This assumes every subclass is a DriverTransaction; any other subclass throws
        // ClassCastException here.
        DriverTransaction transaction = (DriverTransaction) this;
        SqlStatementExecutor sqlStatementExecutor = transaction.executor;
        TransactionBase previousTransaction = transaction.enclosingTransaction;
        // Only the outermost transaction commits or rolls back the database.
        if (previousTransaction == null) {
            if (z) {
                // The success mark must be set before endTransaction for the commit to take
                // effect.
                sqlStatementExecutor.getDatabase().setTransactionSuccessful();
                sqlStatementExecutor.getDatabase().endTransaction();
            } else {
                sqlStatementExecutor.getDatabase().endTransaction();
            }
        }
        // Sets the executor's current transaction back to the enclosing one. For the outermost
        // transaction, that value is null.
        sqlStatementExecutor.transactions.set(previousTransaction);
        AsyncValueResult result = AsyncValueResult.UNIT;
    }
}
