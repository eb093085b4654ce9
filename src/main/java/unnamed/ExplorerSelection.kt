package unnamed

import com.zalveria.android.data.repository.model.BlockchainExplorer

/**
 * The chain's explorers (the remote wallet data's `explorers["SOLANA"]`) with the one the user keeps
 * ([explorerId]; empty: ExplorerLinkHandler asks every time).
 */
data class ExplorerSelection(
    val explorerId: String,
    val explorers: List<BlockchainExplorer>
) {
    fun findExplorer(id: String): BlockchainExplorer? = explorers.find { it.id == id }
}
