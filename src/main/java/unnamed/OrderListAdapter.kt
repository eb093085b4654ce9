/*
 * Binds the order list's three row kinds: order rows, a count row for a group of orders and date
 * header rows. Each row is filled from the items that `summary`'s setter hands to the base
 * adapter. A row's selection state decides its background and check mark. `isSelecting` and
 * `selectionMode` decide what taps and long presses do. Every user action goes to the
 * `OrderListFragment` listener, either directly or through the two popup menus. `summary` must be
 * set before rows show anything, because it both supplies the items and derives `isSelecting`.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.setBlendedColors
import java.util.Locale

/**
 * `onCreateViewHolder` maps view types 10, 11 and 12 to holders, while `onBindViewHolder` picks a
 * branch by the item's class and casts the holder. The view type an item reports must therefore
 * match its class, or the cast throws `ClassCastException`.
 */
class OrderListAdapter(private val context: Context, private val listener: OrderListFragment) : ListRowAdapter() {

    /**
     * When true, long presses on order and count rows toggle their selection, and the menu button
     * shows while nothing is selected. When false, those rows have no long press and no menu
     * button unless rows are selected.
     */
    var selectionMode = false

    /** The account whose orders are listed. */
    var accountState: Resource<AccountListItem>? = null

    /** The open orders as the view model lists them; their rows replace the adapter's. */
    var summary: Resource<ExchangeOrderGroupUiModel>? = null
        set(value) {
            // `isSelecting` is set before `setItems` so that any binding that follows sees the new
            // flag. For example, a `selectedCount` of 3 makes it true, while a null summary or
            // null data gives a count of 0, an empty list and false.
            field = value
            isSelecting = (value?.data?.selectedCount ?: 0) > 0
            setItems(value?.data?.items.orEmpty())
        }

    /** Whether some rows are selected: a tap then selects instead of opening the row's menu. */
    var isSelecting = false
        /**
         * Only the `summary` setter changes this, so it always follows the last summary's
         * `selectedCount`.
         */
        private set

    /** The listed orders. */
    val customItems: List<OrderItem>
        get() = items.mapNotNull { (it as? AlertRow)?.value as? OrderItem }

    /**
     * Colors are resolved once from the construction context and shared by every bound row.
     */
    private val bidTextColor = ContextCompat.getColor(context, R.color.text_bid)
    private val bidBackgroundColor = ContextCompat.getColor(context, R.color.brand_green_2_alpha_25)
    private val askTextColor = ContextCompat.getColor(context, R.color.text_ask)
    private val askBackgroundColor = ContextCompat.getColor(context, R.color.brand_red_2_alpha_25)
    private val unselectedTextColor = ContextCompat.getColor(context, R.color.text_unselected)
    private val backgroundColor = ContextCompat.getColor(context, R.color.background)
    private val selectedBackgroundColor = ContextCompat.getColor(context, R.color.background_selected)
    private val onSurfaceColor = ContextCompat.getColor(context, R.color.on_surface)
    private val accentColor = ContextCompat.getColor(context, R.color.accent)

    /**
     * The same two arrow drawables are set on every order row; only their tint is set per row.
     */
    private val arrowUpIcon = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up_24)
    private val arrowDownIcon = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down_24)

    /**
     * Resolves the theme's `selectableItemBackground` attribute to a resource id and loads it,
     * throwing at construction if no drawable comes back. Rows never use this instance directly;
     * each row gets its own copy.
     */
    private val selectableItemForeground: Drawable = TypedValue().let { value ->
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        requireNotNull(ContextCompat.getDrawable(context, value.resourceId))
    }

    /**
     * The inflater comes from the adapter's context, not the parent's, so rows use that context's
     * theme.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            10 -> BindingHolder(ItemOrderBinding.inflate(inflater, parent, false))
            11 -> BindingHolder2(ItemLimitSizeBinding.inflate(inflater, parent, false))
            12 -> BindingViewHolder6(ItemDateBinding.inflate(inflater, parent, false))
            else -> throw IllegalStateException("Unexpected item view type $viewType")
        }
    }

    /**
     * Values are copied into locals first, so the click lambdas set below capture the state at
     * bind time. A row's tap behaviour changes only when the row is bound again.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val isSelecting = isSelecting
        val listener = listener
        val onSurfaceColor = onSurfaceColor
        val accentColor = accentColor
        // Any item class other than the three handled ones throws.
        when (item) {
            is AlertRow -> {
                holder as BindingHolder
                val item = item
                val selectionMode = selectionMode
                val foreground = selectableItemForeground
                // This throws if an `AlertRow` holds anything but an `OrderItem`; `customItems`
                // instead skips such rows.
                val data = item.value as OrderItem
                val binding = holder.binding
                // The selection background is reused below, as the gradient's partner color for a
                // known side or as the flat background for a null side.
                val backgroundColor = if (item.isSelected) selectedBackgroundColor else backgroundColor
                binding.icon.loadExchangeLogo(data.instrument.exchange)
                binding.exchange.text = data.exchangeName
                binding.title.text = data.symbolTitle
                val subtitle = data.symbolSubtitle
                binding.subtitle.text = subtitle
                binding.subtitle.visibility = if (subtitle != null) View.VISIBLE else View.GONE
                var typeName = data.typeName.orEmpty()
                val leverage = data.leverageFormatted?.toString().orEmpty()
                // Examples: type "Limit" with leverage "10" gives "Limit ∙ 10x"; a blank type with
                // "10" gives "10x". Both blank gives the side's display name, else the enum name,
                // else null. A type without leverage shows the type alone.
                binding.type.text = when {
                    typeName.isNotBlank() && leverage.isNotBlank() -> "$typeName \u2219 ${leverage}x"
                    typeName.isBlank() && leverage.isNotBlank() -> "${leverage}x"
                    typeName.isBlank() -> data.sideName ?: data.side?.name
                    else -> typeName
                }
                // A buy or sell row gets a left-to-right `GradientDrawable` whose colors
                // `setBlendedColors` sets from the side's text color and the row background. It
                // also gets a tinted arrow and side-colored type and size.
                when (data.side) {
                    OrderSide.Buy -> {
                        binding.type.backgroundTintList = ColorStateList.valueOf(bidBackgroundColor)
                        binding.size.setTextColor(bidTextColor)
                        binding.sideImage.visibility = View.VISIBLE
                        binding.sideImage.setImageDrawable(arrowUpIcon)
                        binding.sideImage.imageTintList = ColorStateList.valueOf(bidTextColor)
                        val drawable = GradientDrawable()
                        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        drawable.setBlendedColors(bidTextColor, backgroundColor)
                        binding.root.background = drawable
                    }
                    OrderSide.Sell -> {
                        binding.type.backgroundTintList = ColorStateList.valueOf(askBackgroundColor)
                        binding.size.setTextColor(askTextColor)
                        binding.sideImage.visibility = View.VISIBLE
                        binding.sideImage.setImageDrawable(arrowDownIcon)
                        binding.sideImage.imageTintList = ColorStateList.valueOf(askTextColor)
                        val drawable = GradientDrawable()
                        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        drawable.setBlendedColors(askTextColor, backgroundColor)
                        binding.root.background = drawable
                    }
                    // Every view the buy and sell branches styled is reset here, so a recycled row
                    // keeps no side styling.
                    null -> {
                        binding.sideImage.visibility = View.GONE
                        binding.size.setTextColor(unselectedTextColor)
                        binding.type.backgroundTintList = null
                        binding.root.setBackgroundColor(backgroundColor)
                    }
                }
                binding.time.text = data.timeFormatted
                binding.size.text = data.sizeFormatted
                binding.sizeAsset.text = data.sizeAsset
                val stopPrice = data.stopPrice
                // stop and limit prices share the same quote asset
                val stopAsset = data.priceAsset
                // The stop value shows only when there is a stop price, and its asset shows only
                // when a price asset also exists.
                if (stopPrice != null) {
                    binding.stop.visibility = View.VISIBLE
                    binding.stopAsset.visibility = if (stopAsset != null) View.VISIBLE else View.GONE
                } else {
                    binding.stop.visibility = View.GONE
                    binding.stopAsset.visibility = View.GONE
                }
                binding.stop.visibility = if (stopPrice != null) View.VISIBLE else View.GONE
                binding.stop.text = data.stopPriceFormatted
                binding.stopAsset.text = stopAsset
                // The stop prefix follows the stop price alone, whatever the asset.
                binding.stopPreffix.visibility = if (stopPrice != null) View.VISIBLE else View.GONE
                // Price views follow the same rule as stop: the value needs a price, and the asset
                // needs both a price and an asset.
                val price = data.price
                val priceAsset = data.priceAsset
                if (price != null) {
                    binding.price.visibility = View.VISIBLE
                    binding.priceAsset.visibility = if (priceAsset != null) View.VISIBLE else View.GONE
                } else {
                    binding.price.visibility = View.GONE
                    binding.priceAsset.visibility = View.GONE
                }
                // The separator dot appears only when both a stop price and a price are shown, for
                // example "stop 100 · 105".
                binding.priceDot.visibility = if (stopPrice != null && price != null) View.VISIBLE else View.GONE
                binding.price.text = data.priceFormatted
                binding.priceAsset.text = priceAsset
                val totalAsset = data.totalAsset
                // A null total hides all five total views, so a recycled row shows none of the
                // previous order's total.
                if (data.total != null) {
                    binding.total.visibility = View.VISIBLE
                    binding.totalAsset.visibility = if (totalAsset != null) View.VISIBLE else View.GONE
                    binding.total.text = data.totalFormatted
                    binding.totalAsset.text = totalAsset
                    // The total name label is filled from totalName, and its visibility depends
                    // on totalName. When totalName is blank, the brackets are shown instead of the
                    // name.
                    binding.totalName.text = data.totalName
                    if (data.totalName.isNullOrBlank()) {
                        binding.totalBracketLeft.visibility = View.VISIBLE
                        binding.totalBracketRight.visibility = View.VISIBLE
                        binding.totalName.visibility = View.GONE
                    } else {
                        binding.totalBracketLeft.visibility = View.GONE
                        binding.totalBracketRight.visibility = View.GONE
                        binding.totalName.visibility = View.VISIBLE
                    }
                } else {
                    binding.total.visibility = View.GONE
                    binding.totalAsset.visibility = View.GONE
                    binding.totalBracketLeft.visibility = View.GONE
                    binding.totalBracketRight.visibility = View.GONE
                    binding.totalName.visibility = View.GONE
                }
                // An outdated order gets the overlay and loses taps, long presses, the menu button
                // and the ripple, leaving it inert.
                if (data.outdated) {
                    binding.foreground.visibility = View.VISIBLE
                    binding.root.setOnClickListener(null)
                    binding.root.setOnLongClickListener(null)
                    binding.more.isEnabled = false
                    binding.root.foreground = null
                } else {
                    binding.foreground.visibility = View.GONE
                    binding.more.isEnabled = true
                    // A tap selects or unselects the order while rows are selected, else opens its menu.
                    binding.root.setOnClickListener {
                        // A tap on a selected row while selecting sends `selectOrders([order],
                        // false)`; an unselected row sends `true`.
                        if (isSelecting) listener.selectOrders(listOf(data), !item.isSelected) else showOrderMenu(binding, data)
                    }
                    // Long press can start a selection only in `selectionMode`; otherwise it is
                    // cleared so a recycled row keeps no old handler.
                    if (selectionMode) {
                        binding.root.setOnLongClickListener { listener.selectOrders(listOf(data), !item.isSelected); true }
                    } else {
                        binding.root.setOnLongClickListener(null)
                    }
                    // `newDrawable().mutate()` gives this row its own ripple, so press state is
                    // not shared with other rows.
                    binding.root.foreground = foreground.constantState?.newDrawable()?.mutate()
                    // `isSelecting` is checked first, so while rows are selected the check mark
                    // replaces the menu button even in `selectionMode`.
                    when {
                        isSelecting -> {
                            binding.more.visibility = View.GONE
                            binding.more.setOnClickListener(null)
                            binding.check.visibility = View.VISIBLE
                            if (item.isSelected) {
                                binding.check.setImageResource(R.drawable.ic_baseline_check_circle_24)
                                binding.check.imageTintList = ColorStateList.valueOf(accentColor)
                            } else {
                                binding.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24)
                                binding.check.imageTintList = ColorStateList.valueOf(onSurfaceColor)
                            }
                        }
                        selectionMode -> {
                            binding.more.visibility = View.VISIBLE
                            binding.check.visibility = View.GONE
                            binding.more.setOnClickListener { showOrderMenu(binding, data) }
                        }
                        else -> {
                            binding.more.visibility = View.GONE
                            binding.check.visibility = View.GONE
                        }
                    }
                }
            }
            is SizeItem -> {
                // The count row toggles all of its `entities` at once, using the row's own
                // `isSelected` as the current state.
                holder as BindingHolder2
                val item = item
                val selectionMode = selectionMode
                val binding = holder.binding
                // The count is formatted as a plain integer in the device's default locale.
                binding.limit.text = String.format(Locale.getDefault(), "%d", item.size)
                // The click listener is always set, but a tap does nothing unless rows are being
                // selected.
                binding.root.setOnClickListener { if (isSelecting) listener.selectOrders(item.entities, !item.isSelected) }
                if (selectionMode) {
                    binding.root.setOnLongClickListener { listener.selectOrders(item.entities, !item.isSelected); true }
                    binding.more.setOnClickListener { showAllOrdersMenu(binding.more, item) }
                } else {
                    binding.root.setOnLongClickListener(null)
                    binding.more.setOnClickListener(null)
                }
                // The menu button is disabled while the row is loading or shows an error.
                binding.more.isEnabled = item.error == null && !item.isLoading
                binding.error.isVisible = item.error != null
                // The error click listener is set even with no error; the view is then hidden, so
                // it cannot be tapped.
                binding.error.setOnClickListener { listener.showError(item.error) }
                binding.progress.isVisible = item.isLoading
                // Same priority as order rows: the selection check mark first, then the menu
                // button in `selectionMode`, else neither.
                if (isSelecting) {
                    binding.check.visibility = View.VISIBLE
                    binding.more.visibility = View.GONE
                    if (item.isSelected) {
                        binding.check.setImageResource(R.drawable.ic_baseline_check_circle_24)
                        binding.check.imageTintList = ColorStateList.valueOf(accentColor)
                    } else {
                        binding.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24)
                        binding.check.imageTintList = ColorStateList.valueOf(onSurfaceColor)
                    }
                } else {
                    if (selectionMode) {
                        binding.check.visibility = View.GONE
                        binding.more.visibility = View.VISIBLE
                    } else {
                        binding.more.visibility = View.GONE
                        binding.check.visibility = View.GONE
                    }
                }
            }
            is DateItem -> {
                // A date row selects or unselects every order under that date.
                holder as BindingViewHolder6
                val item = item
                val binding = holder.binding
                binding.date.text = item.date
                binding.root.setOnClickListener { if (isSelecting) listener.selectOrders(item.entities, !item.isSelected) }
                // Unlike order and count rows, a date row's long press toggles selection whatever
                // `selectionMode` is.
                binding.root.setOnLongClickListener { listener.selectOrders(item.entities, !item.isSelected); true }
                if (isSelecting) {
                    binding.check.visibility = View.VISIBLE
                    if (item.isSelected) {
                        binding.check.setImageResource(R.drawable.ic_baseline_check_circle_24)
                        binding.check.imageTintList = ColorStateList.valueOf(accentColor)
                    } else {
                        binding.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24)
                        binding.check.imageTintList = ColorStateList.valueOf(onSurfaceColor)
                    }
                } else {
                    binding.check.visibility = View.GONE
                }
            }
            else -> throw IllegalStateException("Unexpected item type")
        }
    }

    /**
     * The count row's menu (ActionClickListener case 12, TaskDispatcher2 kind 3): select all its
     * orders, or cancel them all after a confirmation.
     */
    private fun showAllOrdersMenu(more: View, item: SizeItem) {
        // The popup is anchored to the count row's menu button and built from the all-orders menu.
        val popupMenu = PopupMenu(more.context, more).apply {
            menuInflater.inflate(R.menu.menu_order_all_action_popup, menu)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    // Choosing select always adds the group's orders, never removes them;
                    // cancelling is left to the listener's confirmation dialog.
                    R.id.action_order_select -> listener.selectOrders(item.entities, true)
                    R.id.action_cancel -> listener.showCancelAllDialog()
                }
                // Returning true marks every menu click as handled, including ids neither branch
                // matches.
                true
            }
        }
        popupMenu.show()
    }

    /** An order's menu (as TaskDispatcher2 case 2 handles it): select it, or cancel it after a confirmation. */
    private fun showOrderMenu(binding: ItemOrderBinding, order: OrderItem) {
        // The popup is anchored to the order's menu button and is shown at the end of `apply`,
        // after its listener is set.
        PopupMenu(binding.more.context, binding.more).apply {
            menuInflater.inflate(R.menu.menu_order_action_popup, menu)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    // As with the group menu, select from here only adds; unselecting takes a tap
                    // or long press on the row.
                    R.id.action_order_select -> listener.selectOrders(listOf(order), true)
                    R.id.action_cancel -> listener.confirmCancel(order)
                }
                true
            }
            show()
        }
    }
}
