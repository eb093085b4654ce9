/*
 * Accessor whose serializer method always returns the shared SerializerImpl.INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder4 {

	@NotNull
	public final KSerializer serializer() {
		return SerializerImpl.INSTANCE;
	}
}
