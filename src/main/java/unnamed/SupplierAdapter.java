/*
 * Adapts an IOSupplier to java.util.function.Supplier. Mode 0 passes the supplier to IOStream.N,
 * and any other mode calls getUnchecked, which surfaces an IOException as an unchecked exception.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.IOSupplier;

public final class SupplierAdapter implements Supplier {

	public final int mode;
	public final IOSupplier supplier;

	public SupplierAdapter(IOSupplier iOSupplier, int i) {
		this.mode = i;
		this.supplier = iOSupplier;
	}

	@Override
	public final Object get() {
		switch (mode) {
			case 0:
				return IOStream.N(supplier);
			default:
				return supplier.getUnchecked();
		}
	}
}
