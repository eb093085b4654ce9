/*
 * Child observer that forwards one success value or error to its SuccessCoordinator parent. The
 * parent's atomic counter serializes emission and draining across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SuccessObserver extends AtomicReference<Disposable2> implements Cancellable2 {

	private static final long serialVersionUID = -2935427570954647017L;

	public final SuccessCoordinator parent;

	public SuccessObserver(SuccessCoordinator parent) {
		this.parent = parent;
	}

	@Override
	public void onError(Throwable ex) {
		SuccessCoordinator p = parent;
		// Only an error the parent accepts disposes upstream and triggers a drain; any other error
		// is reported through GlideConstants.reportError.
		if (ThrowableUtils.addThrowable(p.errors, ex)) {
			DisposableHelper.dispose(p.upstream);
			if (p.getAndIncrement() == 0) {
				p.drain();
			}
		} else {
			GlideConstants.reportError(ex);
		}
	}

	@Override
	public void onSubscribe(Disposable2 d) {
		DisposableHelper.setOnce(this, d);
	}

	@Override
	public void onSuccess(Object t) {
		SuccessCoordinator p = parent;
		// Winning the 0-to-1 transition lets this thread emit directly, mark state 2 and drain.
		// Otherwise the value is stored with state 1 and drained only if no drain was already
		// running.
		if (p.compareAndSet(0, 1)) {
			p.downstream.onNext(t);
			p.state = 2;
		} else {
			p.value = t;
			p.state = 1;
			if (p.getAndIncrement() != 0) {
				return;
			}
		}

		p.drain();
	}
}
