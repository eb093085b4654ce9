/*
 * WalletRpcBase subtype, marked SerializableAnnotation, adding only a static ConfigCompanion.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SerializableAnnotation
public final class RequestAccountsRpc extends WalletRpcBase {
    @NotNull
    public static final ConfigCompanion Companion = new ConfigCompanion();
}
