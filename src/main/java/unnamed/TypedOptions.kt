/*
 * Serializable pairing of a type string with its proxy settings options.
 */
package unnamed

@Serializable
public class TypedOptions(
  public val type: String,
  public val options: ProxySettings,
) : WalletRpcBase() {
  public companion object
}
