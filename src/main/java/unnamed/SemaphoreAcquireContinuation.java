/*
 * Continuation that records the value it resumes with, sets the highest bit of state and hands
 * itself back to decoder.resume; owner and semaphore are plain fields.
 */
package unnamed;

import kotlinx.coroutines.sync.Semaphore;

public final class SemaphoreAcquireContinuation extends InterceptingContinuation {
    public Object result;
    public int state;
    public Object owner;
    public Semaphore semaphore;
    public final BitmapDecoder decoder;
    public SemaphoreAcquireContinuation(BitmapDecoder decoder, InterceptingContinuation continuation) {
        super(continuation);
        this.decoder = decoder;
    }
    @Override
    public final Object invokeSuspend(Object i) {
        result = i;
        state |= 0x80000000;
        return decoder.resume((this));
    }

}
