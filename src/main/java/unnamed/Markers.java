/*
 * Six distinct sentinel instances with no state. They are compared by identity, since equals is
 * not overridden.
 */
package unnamed;

public final class Markers {

	public final static Markers ALPHA = new Markers();
	public final static Markers BETA = new Markers();
	public final static Markers GAMMA = new Markers();
	public final static Markers DELTA = new Markers();
	public final static Markers EPSILON = new Markers();
	public final static Markers ZETA = new Markers();
}
