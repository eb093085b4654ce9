/*
 * Declares a queue of Operation objects. The interface offers plain and waiting enqueues, each
 * with a front-placement flag, plus forced execution, an initialization wait and a check for a
 * queued type.
 */
package unnamed;

public abstract interface WorkOperationQueue {
    public abstract void enqueue(@org.jetbrains.annotations.NotNull()
    unnamed.Operation operation, boolean enqueueAtFront);

    /**
     * A Kotlin suspend function in Java form: the continuation receives a Boolean result, and the
     * Object return may be the suspension marker.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object enqueueAndWait(@org.jetbrains.annotations.NotNull()
    unnamed.Operation operation, boolean enqueueAtFront, @org.jetbrains.annotations.NotNull()
    unnamed.ContinuationHandle<? super java.lang.Boolean> $completion);

    public abstract void forceExecuteOperations();

    @org.jetbrains.annotations.Nullable()
    public abstract java.lang.Object awaitInitialized(@org.jetbrains.annotations.NotNull()
    unnamed.ContinuationHandle<? super kotlin.Unit> $completion);

    /**
     * Tests by class, so subclasses of the given type count as matches.
     */
    public abstract <T extends unnamed.Operation>boolean containsInstanceOf(@org.jetbrains.annotations.NotNull()
    kotlin.reflect.KClass<T> type);
}
