/*
 * Carries initialisation settings as an Init subtype: a core interface, three wallet id lists that
 * default to empty, one flag that defaults to true and a nullable analytics flag that defaults to
 * false.
 */
package unnamed

import com.valtatix.android.CoreInterface

data class WalletKitInitParams(
    val core: CoreInterface,
    val excludedWalletIds: List<String> = emptyList(),
    val includeWalletIds: List<String> = emptyList(),
    val recommendedWalletsIds: List<String> = emptyList(),
    val coinbaseEnabled: Boolean = true,
    val enableAnalytics: Boolean? = false,
) : Init() {
    /**
     * Replaces the generated data-class text so it reads Init(...) with every property.
     */
    override fun toString(): String =
        "Init(core=$core, excludedWalletIds=$excludedWalletIds, includeWalletIds=$includeWalletIds, " +
            "recommendedWalletsIds=$recommendedWalletsIds, coinbaseEnabled=$coinbaseEnabled, " +
            "enableAnalytics=$enableAnalytics)"
}
