/*
 * Serializes delivery to a downstream Consumer4: accept enqueues, and only the caller holding the
 * draining flag forwards queued values, in arrival order, while other callers return at once.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SerialConsumer implements Consumer4 {
    public final Consumer4 downstream;
    public final ConcurrentLinkedQueue queue=new ConcurrentLinkedQueue();
    public final AtomicReference latest=new AtomicReference(null);
    public final AtomicBoolean draining = new AtomicBoolean(false);
    public volatile boolean started=false;// set by the first drain, which alone delivers the latest value

    public SerialConsumer(Consumer4 downstream){
        this.downstream=downstream;
    }

    public void drain(){
        if(draining.compareAndSet(false,true) ){ // only if not already draining
            // Once per instance, before the queue, the content of the AtomicReference stored in
            // latest goes out when one is stored.
            if(!started){
                started=true;
                AtomicReference _latest=(AtomicReference) latest.get();
                if( _latest != null )
                    downstream.accept( _latest.get() );
            }
            do{// drain the queue until it is empty
                try {
                    Object _next;
                    while ((_next = queue.poll()) != null)
                        downstream.accept(_next);
                } catch (Throwable t) {
                    // Dropping the flag before rethrowing lets a later accept resume draining the
                    // remaining values.
                    draining.set(false);
                    throw t;
                }
                draining.set(false);
            } while( !queue.isEmpty() && draining.compareAndSet(false, true) );
        }
    }

    @Override
    public void accept(Object value2) {
        queue.add(value2);
        drain();
    }
}
