/*
 * Callback reporting the outcome of a load as failure or success, each with a LoadResult.
 */
package unnamed;

public interface LoadCallback2 {
    void onFailure(LoadResult result);

    void onSuccess(LoadResult result);
}
