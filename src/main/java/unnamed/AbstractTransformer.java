/*
 * Abstract base whose subclasses turn a ResolveRequest into a DurationStrategy.
 */
package unnamed;

public abstract class AbstractTransformer implements Resolvable {
    public AbstractTransformer() {}

    public abstract DurationStrategy resolve(ResolveRequest ctx);

    public AbstractTransformer(int i) {}
}
