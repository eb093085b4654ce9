/*
 * Single built on a Flowable, where kind picks the observer wrapper: 0 uses SingleObserverAdapter
 * and any other value uses SingleObserverBridge. fuseToFlowable returns a FlowableSourceImpl over
 * the same source, with 0 for kind 0 and 1 for every other kind, so kinds above 1 fuse like kind
 * 1.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Single;

public final class SourceAdapter2 extends Single implements SourceProvider {
   public final Flowable source;
    public final int kind;

    @Override
    public final Flowable fuseToFlowable() {
       switch(this.kind) {
           case 0:
               return new FlowableSourceImpl(this.source, 0);
           default:
               return new FlowableSourceImpl(this.source, 1);
       }

   }

   @Override
   public final void subscribeActual(ResultObserver observer) {
       switch(this.kind) {
           case 0:
               SingleObserverAdapter adapter = new SingleObserverAdapter(observer);
               this.source.subscribe(adapter);
               break;
           default:
               SingleObserverBridge bridge = new SingleObserverBridge(observer);
               this.source.subscribe(bridge);
       }

   }

    public SourceAdapter2(Flowable source, int kind) {
      super();
       this.kind = kind;
      this.source = source;
   }
}
