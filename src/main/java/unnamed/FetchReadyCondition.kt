package unnamed

import kotlin.collections.listOfNotNull

/**
 * Ready if and only if the user token for [key] is present.
 */
class FetchReadyCondition(private val key: String) : TokenCondition {
    /**
     * Matches ID in the companion object; keep the two equal.
     */
    override val id: String
        get() = "IamFetchReadyCondition"

    override fun getRywData(indexedTokens: Map<String, Map<TokenKey, RywData>>): RywData? {
        val tokenMap = indexedTokens[key] ?: return null

        // Return the token with the greatest rywToken among user and subscription
        return listOfNotNull(
            tokenMap[TokenType.USER],
            tokenMap[TokenType.SUBSCRIPTION]
        ).maxByOrNull { it.rywToken.orEmpty() }
    }

    override fun isMet(indexedTokens: Map<String, Map<TokenKey, RywData>>): Boolean {
        // Readiness needs the USER token only; a SUBSCRIPTION token alone never counts.
        return indexedTokens[key]?.get(TokenType.USER) != null
    }

    companion object {
        const val ID = "IamFetchReadyCondition"
    }
}
