/*
 * Serializable chain description where only chainId is required; the optional lists and fields
 * default to null, and rpcUrls defaults to empty.
 */
package unnamed

@Serializable
public class ChainInfo2(
  public val chainId: String,
  public val bridgeUrls: List<String>? = null,
  public val explorerUrl: String? = null,
  public val tokens: List<*>? = null,
  public val nativeCurrency: CoinInfo? = null,
  public val rpcUrls: List<String> = emptyList(),
) : WalletRpcBase() {
  public companion object
}
