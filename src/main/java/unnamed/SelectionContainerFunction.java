/*
 * Function2 adapter that passes its stored selection manager, registrar and content to one of two
 * SelectionContainerKt functions; which one is called depends on the constructor that built it.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SelectionContainerFunction implements Function2 {
	
	public final int kind;

	public final SelectionManager manager;
	
	public final SelectionRegistrarImpl registrar;
	
	public final Function2 content;
	
	public SelectionContainerFunction(SelectionManager manager, SelectionRegistrarImpl registrar, Function2 content) {
		kind = 0;
		this.manager = manager;
		this.registrar = registrar;
		this.content = content;
	}
	
	/**
	 * Same fields as the other constructor; only the argument order differs, and this order
	 * selects kind 1.
	 */
	public SelectionContainerFunction(SelectionRegistrarImpl registrar, Function2 content, SelectionManager manager) {
		kind = 1;
		this.registrar = registrar;
		this.content = content;
		this.manager = manager;
	}

	@Override
	public final Object invoke(Object $composer, Object $force) {

		switch (this.kind) {
		case 0:
			// The second argument is cast to Integer and unboxed, so it must be a non-null
			// Integer.
			return SelectionContainerKt.k(manager, registrar, content,((Composer)$composer), ((Integer)$force).intValue());

		default:
		return SelectionContainerKt.d(manager, registrar, content,((Composer)$composer), ((Integer)$force).intValue());
		}
	}
}
