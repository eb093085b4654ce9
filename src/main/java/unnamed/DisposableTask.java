/*
 * Runnable that can be cancelled in two modes chosen by the constructor: kind 0 runs on an Android
 * Handler and kind 1 belongs to an AbstractScheduler. The volatile disposed flag lets a dispose on
 * one thread be seen by run on another.
 */
package unnamed;

import android.os.Handler;

public final class DisposableTask implements Runnable, Disposable2 {

    public final Object disposable;
    public final Runnable task;
    
    public volatile boolean disposed;
    
    public final int kind;
    
    public DisposableTask(Handler handler, Runnable task) {
        kind = 0;
        this.disposable = handler;
        this.task = task;
    }
    
    public DisposableTask(Runnable r, AbstractScheduler w) {
    	kind = 1;
        this.task = r;
        this.disposable = w;
    }

    @Override
    public final void dispose() {
    	switch (kind) {
		case 0:
	        ((Handler)disposable).removeCallbacks(this);
	        disposed = true;
			break;
		default: 
			disposed = true;
        	((AbstractScheduler)disposable).dispose();
			break;
    }
    }
    
    @Override
    public final boolean isDisposed() {
    	switch (kind) {
    	case 0:
    	return disposed;
    	default:
    	return disposed;
    	}
    }
    
    @Override
    public final void run() {
    	switch (kind) {
    	case 0:
            try {
                task.run();
            } catch (Throwable t) {
                // Errors in mode 0 are reported and swallowed, while mode 1 reports them, disposes
                // the scheduler and throws what ExceptionHelper.wrap returns.
                GlideConstants.reportError(t);
            }
    		break;
    		default:
    	        if (!disposed) {
    	            try {
    	                task.run();
    	            } catch (Throwable e) {
    	                ResultKt.reportFailure(e);
    	                ((AbstractScheduler)disposable).dispose();
    	                throw ExceptionHelper.wrap(e);
    	            }
    	        }
    	}
    }
}
