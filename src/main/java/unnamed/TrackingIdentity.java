/*
 * Supplies a non-null string identifier through getId.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TrackingIdentity {

	@NotNull
	String getId();
}
