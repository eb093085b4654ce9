/*
 * Identity function for the window extensions Function interface; apply returns its argument
 * unchanged.
 */
package unnamed;

import androidx.window.extensions.core.util.function.Function;

public final class WindowFunctionAdapter implements Function {
	@Override
	public Object apply(Object t) {
		return t;
	}
}
