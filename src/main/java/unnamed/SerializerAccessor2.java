/*
 * Returns WalletRpcBase.serializerLazy's value, cast to KSerializer, from serializer().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessor2 {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((LazyHolder) WalletRpcBase.serializerLazy).getValue();
    }
}
