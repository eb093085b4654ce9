/*
 * Declares a single lookup that takes a user id and a price key and returns a nullable list of
 * Operation.
 */
package unnamed;

public abstract interface RebuildOperationSource {
    /**
     * Null is a permitted result, so callers must handle it as well as an empty list.
     */
    @org.jetbrains.annotations.Nullable()
    public abstract java.util.List<unnamed.Operation> getRebuildOperationsIfCurrentUser(@org.jetbrains.annotations.NotNull()
    java.lang.String userId, @org.jetbrains.annotations.NotNull()
    java.lang.String priceKey);
}
