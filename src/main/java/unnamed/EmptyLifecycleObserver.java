package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * A {@link LifecycleListener} that ignores every callback.
 */
public final class EmptyLifecycleObserver implements LifecycleListener {
	/**
	 * Every callback is empty, so it can stand in where no lifecycle handling is wanted.
	 */
	@Override
	public final void onDestroy() {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onStop() {
	}
}
