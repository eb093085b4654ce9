/*
 * Coroutine body that reads all pairings from the use case and maps each one to a
 * PairingSettleEvent holding its topic and peer metadata, then returns the resulting list.
 */
package unnamed;

import com.valtatix.android.Core;
import com.valtatix.android.internal.common.model.Pairing;
import com.valtatix.android.pairing.model.mapper.PairingMapperKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PairingListLoader extends CoroutineLambda implements Function2 {
    public final PairingsUseCase source;

    public PairingListLoader(PairingsUseCase pairingsUseCase, ContinuationHandle continuationHandle) {
        super(2, continuationHandle);
        this.source = pairingsUseCase;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuationHandle) {
        // Each call builds a fresh instance that reuses the same use case with the new
        // continuation.
        return new PairingListLoader(this.source, continuationHandle);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Starts the body at once with Unit as the resume value; the scope argument is cast but
        // not otherwise used.
        return ((PairingListLoader) create((CoroutineScope) obj, (ContinuationHandle) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        Iterable<Core.Model.Pairing> pairings = (Iterable) this.source.pairingInterface.getPairings();
        // Presizes the list to the collection size, or to 10 when the source is not a Collection;
        // an empty source yields an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairings, 10));
        for (Core.Model.Pairing pairing : pairings) {
            Pairing pairing2 = PairingMapperKt.toPairing(pairing);
            arrayList.add(new PairingSettleEvent(pairing2.getTopic(), pairing2.getPeerAppMetaData()));
        }
        // Nothing here suspends, so the list is returned directly rather than the suspension
        // marker.
        return arrayList;
    }
}
