package unnamed

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.model.BalanceUiModel

/**
 * A wallet's header row (BalanceDetailsAdapter type 10): its name, total and histogram, and its
 * assets' shares in a horizontal list whose scroll position is reported per wallet.
 */
class WalletViewHolder(val binding: ItemWalletBinding, pool: RecyclerView.RecycledViewPool) :
    RecyclerView.ViewHolder(binding.root) {
    var walletId: String? = null
    var expanded = false
    var onAssetScrollPositionChanged: ((String, Parcelable) -> Unit)? = null
    val assetAdapter = WalletAssetAdapter()

    init {
        binding.recyclerAssets.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setRecycledViewPool(pool)
            adapter = assetAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val id = walletId ?: return
                    val state = recyclerView.layoutManager?.onSaveInstanceState() ?: return
                    onAssetScrollPositionChanged?.invoke(id, state)
                }
            })
        }
    }
}

/** A wallet's assets, each with its share of the wallet, in its histogram colour. */
class WalletAssetAdapter : RecyclerView.Adapter<WalletAssetAdapter.AssetHolder>() {
    val items = arrayListOf<BalanceUiModel>()

    class AssetHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AssetHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_wallet_asset_percent_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: AssetHolder, position: Int) {
        val asset = items[position]
        holder.text.text = asset.totalPercentFormatted?.let { "${asset.asset} $it%" } ?: asset.asset
        holder.text.setTextColor(asset.color)
    }
}

/** The unsettled group's header row (type 20). */
class UnsettledViewHolder(val binding: ItemUnsettledBinding) : RecyclerView.ViewHolder(binding.root) {
    var expanded = false
}

/** The row under the unsettled group with its settle-all button (type 22). */
class UnsettledBottomViewHolder(val binding: ItemUnsettledBottomBinding) : RecyclerView.ViewHolder(binding.root)

/** An instrument's unsettled amounts (type 21). */
class UnsettledBalanceViewHolder(val binding: ItemUnsettledBalanceBinding) : RecyclerView.ViewHolder(binding.root)

/** The error row above the wallets (type 30). */
class BalanceErrorViewHolder(val binding: ItemErrorBinding) : RecyclerView.ViewHolder(binding.root)
