package unnamed

import com.zalveria.android.data.repository.model.BlockchainExplorer

/**
 * An explorer's link for [arg], chosen by kind (as StringArgFunction's explorer cases). Kind 17: the
 * transaction link, the explorer's txUrl with the transaction's id in place of `{tx}`.
 */
class TransactionLinkMapper(
    private val arg: String,
    private val kind: Int
) : (BlockchainExplorer) -> Any? {

    override fun invoke(explorer: BlockchainExplorer): Any? = when (kind) {
        17 -> explorer.txUrl.replace("{tx}", arg)
        else -> throw IllegalArgumentException("TransactionLinkMapper kind $kind")
    }
}
