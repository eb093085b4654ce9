package unnamed

abstract class TransactionalDatabase(
    driver: SqlDriver,
) : TransacterBase(driver) {
    /**
     * Runs [body] inside a transaction, joining an enclosing one if there is one.
     *
     * Throws if [noEnclosing] is set and a transaction is already running.
     */
    open fun transaction(
        noEnclosing: Boolean = false,
        body: Any.() -> Unit,
    ) {
        runTransaction(body, noEnclosing)
    }

    /**
     * Like [transaction], but returns the result of [bodyWithReturn].
     */
    @Suppress("UNCHECKED_CAST")
    open fun <R> transactionWithResult(
        noEnclosing: Boolean = false,
        bodyWithReturn: Any.() -> R,
    ): R = runTransaction(bodyWithReturn, noEnclosing) as R

    private fun runTransaction(
        function: Any.() -> Any?,
        noEnclosing: Boolean,
    ): Any? {
        // Assumes the driver is a Database2; any other driver fails here with a
        // ClassCastException.
        val driver = driver as Database2
        val threadLocal = driver.getTransactions()
        val enclosing = threadLocal.get() as TransactionBase?
        val transaction = Transaction(driver, enclosing)
        // The new transaction becomes the thread's current one before the body runs, so nested
        // calls see it as their enclosing transaction.
        threadLocal.set(transaction)
        // Only the outermost transaction begins a database transaction; nested ones share it.
        if (enclosing == null) {
            driver.getConnection().beginTransactionNonExclusive()
        }
        val parent: TransactionBase? = transaction.parent
        // This check runs after threadLocal.set, so the new transaction is already registered when
        // the exception is thrown.
        if (parent != null && noEnclosing) {
            throw IllegalStateException("Already in a transaction")
        }
        var e: Throwable? = null
        var result: Any? = null
        try {
            // A throw from the body is caught and handed to postTransactionCleanup instead of
            // being rethrown here.
            result = function(Address(27))

            transaction.transactionSuccessful = true
        } catch (ex: Throwable) {
            e = ex
        } finally {
            // endTransaction2 runs whether the body succeeded or not; success is recorded only by
            // the flag set above.
            transaction.endTransaction2()
        }
        return postTransactionCleanup(transaction, parent, e, result)
    }
}
