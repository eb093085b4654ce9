package unnamed;

public abstract class SourceDecorator extends FlowableSource2 {
    public final FlowableSource2 source;

    public SourceDecorator(FlowableSource2 source) {
        // Rejects a null source here, so subclasses can use source without checking.
        Preconditions2.requireNonNull(source, "source is null");
        this.source = source;
    }
}
