/*
 * Wraps a LoadStateAdapter as a one-argument function taking CombinedLoadStates. Kind 0 passes
 * both to PagingDataAdapter.c and any other kind passes them to PagingDataAdapter.b; invoke
 * returns that call's result.
 */
package unnamed;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadStateAdapter;
import androidx.paging.PagingDataAdapter;

import kotlin.jvm.functions.Function1;

public final class PagingLoadStateCallback implements Function1 {
    public final LoadStateAdapter adapter;
    public final int kind;

    public PagingLoadStateCallback(LoadStateAdapter loadStateAdapter, int i) {
        this.kind = i;
        this.adapter = loadStateAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // The argument must be a CombinedLoadStates, or the cast throws.
                return PagingDataAdapter.c(adapter, (CombinedLoadStates) obj);
            default:
                return PagingDataAdapter.b(adapter, (CombinedLoadStates) obj);
        }
    }
}
