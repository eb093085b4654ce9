/*
 * Two resolution modes: MANUAL at ordinal 0, INFERENCE at ordinal 1.
 */
package unnamed;

public enum ResolveMode {
	MANUAL,
	INFERENCE
}
