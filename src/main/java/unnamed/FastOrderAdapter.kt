/*
 * Lists wallet rows, a loading placeholder and an error row, choosing a view type from each item's
 * class and binding each kind into its layout. Callers fill the public items list directly, and
 * nothing here reports changes, so they must call the adapter's notify methods themselves. Clicks
 * and long clicks on wallet rows and clicks on error rows go to the listener, and each clickable
 * row gets its own copy of the theme's selectable background.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop

class FastOrderAdapter(
    context: Context,
    listener: WalletSelectBottomSheetDialogFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The fragment passed in is stored as a WalletSelectListener, so it must implement that type.
     */
    val listener: WalletSelectListener = listener
    val items = ArrayList<WalletSelectItem>()
    val selectableBackground: Drawable

    init {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        // Resolves the theme's selectableItemBackground once; if no drawable comes back,
        // construction throws.
        selectableBackground = ContextCompat.getDrawable(context, value.resourceId)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun getItemCount() = items.size

    /**
     * These codes must match the cases in onCreateViewHolder, and because the when has no else,
     * every item class needs its own case here.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is WalletItem -> 2
        is LoadingItem -> 3
        is ErrorItem -> 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is WalletItem -> {
                // The cast holds because a wallet item's view type 2 makes onCreateViewHolder
                // build a WalletItemViewHolder.
                with(holder as WalletItemViewHolder) {
                    val model = item
                    with(binding) {
                        title.text = model.title
                        iconSelected.visibility = if (model.isSelected) View.VISIBLE else View.GONE
                        baseBalance.text = model.baseBalance
                        baseCurrency.text = model.baseCurrency

                        val quoteCurrency = model.quoteCurrency
                        val quoteBalance = model.quoteBalance
                        // Quote balance and currency are shown only as a pair, and if either is
                        // null both are hidden.
                        if (quoteCurrency != null && quoteBalance != null) {
                            this.quoteBalance.text = quoteBalance
                            this.quoteCurrency.text = quoteCurrency
                            this.quoteBalance.visibility = View.VISIBLE
                            this.quoteCurrency.visibility = View.VISIBLE
                        } else {
                            this.quoteBalance.visibility = View.GONE
                            this.quoteCurrency.visibility = View.GONE
                        }

                        // Wallet rows use the same layout as the loading placeholder, so the
                        // shimmer is stopped here.
                        shimmer.stop()
                        if (model.isClickable) {
                            // Each row gets a fresh mutated copy so that rows do not share one
                            // drawable's pressed state.
                            root.foreground = selectableBackground.constantState?.newDrawable()?.mutate()
                            root.setOnClickListener { listener.onClick(model) }
                            root.setOnLongClickListener {
                                listener.onLongClick(model)
                                // Returning true consumes the long click, so no ordinary click
                                // follows it.
                                true
                            }
                        } else {
                            // Holders are recycled, so the foreground and listeners left by an
                            // earlier clickable item have to be cleared.
                            root.foreground = null
                            root.setOnClickListener(null)
                            root.setOnLongClickListener(null)
                        }
                    }
                }
            }

            is LoadingItem -> Unit
            is ErrorItem -> {
                with(holder as ErrorItemViewHolder) {
                    val model = item
                    with(binding) {
                        val message = model.throwable.message
                        error.text = message
                            ?: root.context.getString(R.string.something_went_wrong)
                        // A throwable without a message shows the fallback text and is not
                        // clickable, and only a message makes the row clickable.
                        if (message == null) {
                            root.foreground = null
                            root.setOnClickListener(null)
                        } else {
                            root.foreground = selectableBackground.constantState?.newDrawable()?.mutate()
                            root.setOnClickListener { listener.onClick(model) }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> WalletItemViewHolder(
                this,
                ItemWalletSelectWalletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            3 -> {
                // Loading placeholder: shows the shimmering dummy views instead of the real ones
                val binding = ItemWalletSelectWalletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The placeholder is set up once at creation by hiding the real views, showing the
                // dummies and starting the shimmer, and its bind step does nothing.
                ItemViewHolder3(binding.root).also {
                    binding.dummies.visibility = View.VISIBLE
                    binding.views.visibility = View.GONE
                    binding.shimmer.start()
                }
            }

            4 -> {
                ErrorItemViewHolder(
                    this,
                    ItemFastOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> throw IllegalStateException("Unexpected viewType $viewType")
        }
    }
}
