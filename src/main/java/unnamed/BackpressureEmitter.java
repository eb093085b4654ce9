/*
 * Emits a single 0L to one subscriber when run, or an error if no request arrived first. Cancel
 * disposes the atomic reference, and run checks that reference before it signals anything.
 */
package unnamed;

import io.reactivex.exceptions.MissingBackpressureException;

import java.util.concurrent.atomic.AtomicReference;

public final class BackpressureEmitter extends AtomicReference<Object> implements Subscription, Runnable {

	private static final long serialVersionUID = -2809475196591179431L;
	
	public final Subscriber<? super Long> subscriber;
	/**
	 * Volatile so that a request made on another thread is seen by run; it is set only for counts
	 * that pass validate.
	 */
	public volatile boolean requested;
	
	public BackpressureEmitter(Subscriber<? super Long> subscriber) {
		this.subscriber = subscriber;
	}
	
	@Override
	public void request(long n) {
		if (SubscriptionStatus.validate(n)) {
			requested = true;
		}
	}
	
	@Override
	public void cancel() {
		DisposableHelper.dispose(this);
	}
	
	@Override
	public void run() {
		
		Object sd;
		Subscriber<? super Long> target;
		
		sd = EmptyDisposable.INSTANCE;
		if (get() == DisposableHelper.DISPOSED) {
			return;
		}
		// With no request yet the value cannot be delivered, so the subscriber gets
		// MissingBackpressureException instead.
		if (requested) {
			subscriber.onNext(0L);
            lazySet(sd);
			subscriber.onComplete();
		} else {
		    target = subscriber;
            lazySet(sd);
			target.onError(new MissingBackpressureException("Can't deliver value due to lack of requests"));
		}
		return;
	}
}
