/*
 * Adapts a BuilderProvider to the Session interface by forwarding lookups by name; get calls build
 * on the looked-up builder on every call.
 */
package unnamed;

public final class BuilderRegistryAdapter implements Session {
    public final BuilderProvider builder;

    public BuilderRegistryAdapter(BuilderProvider builder) {
        this.builder = builder;
    }

    @Override
    public final ScopedBuilder builderFor(String name) {
        return builder.builderFor(name);
    }

    @Override
    public final ScopedInstance get(String name) {
        return builder.builderFor(name).build();
    }
}
