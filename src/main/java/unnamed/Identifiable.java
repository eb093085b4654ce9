package unnamed;

/**
 * Exposes a string id.
 */
public interface Identifiable {
	String getId();
}
