/*
 * A Callable that runs one of two cache operations on an OrderSubscriptionManager for a single
 * key. The key is a Kotlin Pair of $profileId and $instrumentId, rebuilt on each use. It still
 * matches stored keys because Pair equality compares its components.
 */
package unnamed;

import com.zalveria.android.model.entities.InstrumentId;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class InstrumentCacheTask implements Callable {
   public final int $opIndex;
   public final OrderSubscriptionManager $receiver;
   public final UUID $profileId;
   public final InstrumentId $instrumentId;

   public InstrumentCacheTask(OrderSubscriptionManager receiver, UUID profileId, InstrumentId instrumentId, int opIndex) {
      super();
      this.$opIndex = opIndex;
      this.$receiver = receiver;
      this.$profileId = profileId;
      this.$instrumentId = instrumentId;
   }

   @Override
   public final Object call() throws InterruptedException {
      // Index 0 waits up to 30 seconds on receiver.permits and then reads through cache.getNew.
      // Any other index removes the key.
      switch(this.$opIndex) {
      case 0:
         this.$receiver.permits.tryAcquire(30L, TimeUnit.SECONDS);
         return this.$receiver.cache.getNew(TuplesKt.to(this.$profileId, this.$instrumentId));
      default:
         Map map;
         // Holding the receiver's monitor makes the pendingKeys removal and the cache removal one
         // step for other code that synchronizes on the same receiver. The cache call gets a
         // one-element list built from the same key.
         synchronized (this.$receiver) {
            this.$receiver.pendingKeys.remove(TuplesKt.to(this.$profileId, this.$instrumentId));
            map = this.$receiver.cache.removeAndGetAbsent((Collection) CollectionsKt.listOf(TuplesKt.to(this.$profileId, this.$instrumentId)));
         }
         return map;
      }
   }
}
