/*
 * Message base whose subclasses must supply an elapsed time as a long.
 */
package unnamed;

public abstract class ElapsedTimeBase extends MessageBase {

    public abstract long elapsedTime();
}
