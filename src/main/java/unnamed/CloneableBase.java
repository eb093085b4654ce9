/*
 * Abstract base whose subclasses are Cloneable, so Object.clone copies them without throwing.
 */
package unnamed;

public abstract class CloneableBase implements Cloneable {}
