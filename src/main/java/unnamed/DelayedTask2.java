/*
 * Runnable that, when run, passes the stored B to B.e if mode is 0, or to B.f for any other mode.
 */
package unnamed;

import com.ironsource.B;

public final class DelayedTask2 implements Runnable {

	public final int mode;
	public final B task;

	public DelayedTask2(B b, int i) {
		this.mode = i;
		this.task = b;
	}

	public final void run() {
		switch (mode) {
			case 0:
				B.e(task);
				return;
			default:
				B.f(task);
				return;
		}
	}
}
