package unnamed;

/** An entry tagged with its source; {@code kind} 1 is Document, 2 is RenderOptions. */
public final class RenderSourceInfo {
	public RenderTarget source;
	public RenderOptions options;
	public int kind;
	
	@Override
	public final String toString() {
		// Any kind other than 1 or 2 prints as "null".
		return source + " {...} (src=" +
		       ((kind == 1) ? "Document" : ((kind == 2) ? "RenderOptions" : "null"))
		       + ")";
	}
}
