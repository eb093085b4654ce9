/*
 * Turns AlertListData plus a selection set into RecyclerView rows and binds them. The rows are a
 * header with the count, chips and bulk actions, followed by one row per alert, and date rows also
 * have a holder. setData and setSelection both rebuild the rows through updateItems, and
 * setSelection also switches selection mode. View types come from each alert's priority, which
 * must be 100 or 101 to match the companion constants. Every tap, long press and menu choice is
 * forwarded to the fragment: selectAlerts, openAlertEdit or onAllAlertsAction.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.zalveria.android.R
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.alert.list.presentation.NotificationPermissionException
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.setBlendedColors

class AlertListAdapter(
    private val context: Context,
    private val listener: AlertListFragment,
) : AlertListAdapterInterface() {

    /**
     * When true, the header shows the filter chip and can show a second count with icons; when
     * false it shows one count and no chip.
     */
    var filterVisible: Boolean = false
    /**
     * Colours are resolved once from the construction context and reused on every bind.
     */
    private val backgroundColor: Int = ContextCompat.getColor(context, R.color.background)
    private val backgroundSelectedColor: Int = ContextCompat.getColor(context, R.color.background_selected)
    private val iconHintColor: Int = ContextCompat.getColor(context, R.color.icon_hint)
    private val accentColor: Int = ContextCompat.getColor(context, R.color.accent)
    /**
     * The sort's iconRes is drawn next to each row's date, and its titleRes labels the header's
     * sort chip.
     */
    var sort: SortOption3 = SortOption3.DEFAULT
    /**
     * Only read when filterVisible: Price hides the second count, Advanced hides the first.
     */
    var filter: AlertFilter = AlertFilter.DEFAULT
    /**
     * Read on every bind, so holders switch between the more button and the check mark only when
     * rows are rebound.
     */
    private val selectionMode: Boolean
        get() = isSelecting
    private var data: AlertListData? = null
    private var selection: Set<AdvAlertBase> = emptySet()

    /** The list's rows: the header with the count and the sort, then each alert as the view model orders them. */
    fun setData(data: AlertListData?) {
        this.data = data
        updateItems()
    }

    /** The rows picked in selection mode; any picked row puts the list in selection mode. */
    fun setSelection(selection: Set<AdvAlertBase>) {
        this.selection = selection
        // Selection mode follows the set alone, so clearing the set also leaves selection mode.
        isSelecting = selection.isNotEmpty()
        updateItems()
    }

    private fun updateItems() {
        // With no data the list is emptied outright, header included.
        val alerts = data?.items ?: run { items = emptyList(); return }
        // Membership is a Set lookup, so a row counts as selected when an equal AdvAlertBase is in
        // the selection.
        val rows = alerts.map { AlertRow(it, it in selection) }
        // The emptiness guard is needed because containsAll on an empty list is true. Example:
        // alerts [a, b] with selection {a, b, c} gives true; selection {a} gives false.
        val allSelected = alerts.isNotEmpty() && selection.containsAll(alerts)
        // The header is always row 0 when data is present, so alert rows start at position 1.
        // Removal is offered only when there is at least one alert.
        items = listOf(SizeItem(alerts.size, alerts, allSelected, isRemovalAllowed = alerts.isNotEmpty())) + rows
    }

    init {
        // The resolved attribute value is not used further
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    }

    /**
     * 100 and 101 double as AdvAlertBase.priority values, since getItemViewType returns the
     * priority directly.
     */
    companion object {
        const val DATE_ITEM = 12
        const val SIZE_ITEM = 11
        const val POSITION_ITEM = 100
        const val ADV_POSITION_ITEM = 101
    }

    /**
     * Any view type outside the four constants throws IllegalStateException, as does an alert
     * whose priority is neither 100 nor 101.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            DATE_ITEM -> {
                val binding = ItemDateBinding.inflate(inflater, parent, false)
                BindingViewHolder6(binding)
            }
            SIZE_ITEM -> {
                val binding = ItemLimitSizeBinding.inflate(inflater, parent, false)
                ChipsViewHolder(binding)
            }
            POSITION_ITEM -> {
                val binding = ItemAlertBinding.inflate(inflater, parent, false)
                AlertItemViewHolder(binding)
            }
            ADV_POSITION_ITEM -> {
                val binding = OnlineAlertItemBinding.inflate(inflater, parent, false)
                PositionViewHolder(binding)
            }
            else -> error("Unexpected item view type $viewType")
        }
    }

    /** An alert row's view type is its alert's kind: a price alert (100) or an advanced one (101). */
    override fun getItemViewType(position: Int): Int =
        (items[position] as? AlertRow)?.let { (it.value as AdvAlertBase).priority } ?: super.getItemViewType(position)

    /**
     * The holder casts hold because getItemViewType chose the holder class from the same item, and
     * for alert rows from the same priority.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is DateItem -> (holder as BindingViewHolder6).bind(item)
            is SizeItem -> (holder as ChipsViewHolder).bind(item)
            is AlertRow -> {
                when ((item.value as AdvAlertBase).priority) {
                    POSITION_ITEM -> (holder as AlertItemViewHolder).bind(item)
                    ADV_POSITION_ITEM -> (holder as PositionViewHolder).bind(item)
                    else -> error("Unexpected item type")
                }
            }
            else -> error("Unexpected item type")
        }
    }

    /** A row's tap: in selection mode it picks the row or drops it, otherwise it opens the alert's form. */
    private fun onAlertClick(alert: AdvAlertBase, row: AlertRow) {
        // Negating the row's current flag toggles it. Example: a picked row sends false and is
        // dropped.
        if (selectionMode) listener.selectAlerts(listOf(alert), !row.isSelected) else listener.openAlertEdit(alert)
    }

    /**
     * Keeps only the AdvAlertBase entries of a header's or date row's entities; anything else is
     * dropped before reaching the listener.
     */
    private fun alerts(entities: List<Any?>): List<AdvAlertBase> = entities.filterIsInstance<AdvAlertBase>()

    /**
     * Binds a price alert row (priority 100). Listeners and visibilities are reset on every bind
     * because holders are recycled across rows.
     */
    private fun AlertItemViewHolder.bind(innerItem: AlertRow) {
        val selected = innerItem.isSelected
        val item = innerItem.value as AlertUiModel
        with(binding) {
            root.setOnClickListener { onAlertClick(item, innerItem) }
            // A long press toggles the row in either mode. Returning true consumes the press so no
            // click follows.
            root.setOnLongClickListener { listener.selectAlerts(listOf(item), !innerItem.isSelected); true }
            if (item.dateFormatted != null) {
                time.text = item.dateFormatted
                time.isVisible = true
                time.setCompoundDrawablesWithIntrinsicBounds(sort.iconRes, 0, 0, 0)
            } else {
                time.isVisible = false
            }
            exchange.text = item.exchangeName
            title.text = item.symbolTitle
            subtitle.isVisible = !item.symbolSubtitle.isNullOrBlank()
            subtitle.text = item.symbolSubtitle
            price.text = item.valueFormatted
            note.isVisible = !item.note.isNullOrBlank()
            note.text = item.note
            // This shadows the field with the selected or normal background, which is also used
            // for the gradient and the status tint below.
            val backgroundColor = if (selected) backgroundSelectedColor else backgroundColor
            val alertColor = item.color
            // With a colour set, the stripe takes it and the body gets a left-to-right gradient
            // built from the alert colour and the background.
            if (alertColor != null) {
                colorView.setBackgroundColor(alertColor.value)
                body.background = ((GradientDrawable()).apply {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    this.setBlendedColors(alertColor.value, backgroundColor)
                })
            } else {
                // This branch must clear the stripe and gradient, or a recycled holder would keep
                // the previous row's colours.
                colorView.background = null
                body.setBackgroundColor(backgroundColor)
            }
            icon.loadExchangeLogo(item.instrumentId.exchange)
            val alertStatus = item.status
            val color = ContextCompat.getColor(itemView.context, alertStatus.colorResId)
            status.setTextColor(color)
            // blendARGB with ratio 0.7 keeps 30% of the status colour and 70% of the background.
            // Example: red 0xFFFF0000 over white gives about 0xFFFFB2B2.
            status.backgroundTintList = (ColorStateList.valueOf(ColorUtils.blendARGB(color, backgroundColor, 0.7f)))
            status.setText(alertStatus.stringResId)
            // An expiration is shown only for Enabled alerts; every other status hides it.
            if (alertStatus == AlertStatus.Enabled) {
                expiration.isVisible = true
                expiration.text = item.expirationFormatted
            } else {
                expiration.isGone = true
            }
            persistentIc.isVisible = item.continuous
            persistentIc.imageTintList = ColorStateList.valueOf(color)
            // Selection mode swaps the more button for a check mark. Its listener is removed so
            // the hidden button cannot open the popup.
            if (selectionMode) {
                more.isGone = true
                more.setOnClickListener(null)
                check.isVisible = true
                if (selected) {
                    check.setImageResource(R.drawable.ic_baseline_check_circle_24)
                    check.imageTintList = (ColorStateList.valueOf(accentColor))
                } else {
                    check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24)
                    check.imageTintList = (ColorStateList.valueOf(iconHintColor))
                }
            } else {
                more.isVisible = true
                check.isGone = true
                more.setOnClickListener { AlertPopupMenu.showAlertPopupMenu(it, item, listener) }
            }
        }
    }

    /**
     * Binds an advanced alert row (priority 101) the same way as a price alert row. The
     * differences are conditionDescription in the price field and isContinuous for the icon, so
     * changes to one binder usually belong in both.
     */
    private fun PositionViewHolder.bind(innerItem: AlertRow) {
        val selected = innerItem.isSelected
        val item = innerItem.value as AdvAlertUiModel
        with(binding) {
            root.setOnClickListener { onAlertClick(item, innerItem) }
            root.setOnLongClickListener { listener.selectAlerts(listOf(item), !innerItem.isSelected); true }
            if (item.dateFormatted != null) {
                time.text = item.dateFormatted
                time.isVisible = true
                time.setCompoundDrawablesWithIntrinsicBounds(sort.iconRes, 0, 0, 0)
            } else {
                time.isVisible = false
            }
            exchange.text = item.exchangeName
            title.text = item.symbolTitle
            subtitle.isVisible = !item.symbolSubtitle.isNullOrBlank()
            subtitle.text = item.symbolSubtitle
            price.text = item.conditionDescription
            note.isVisible = !item.note.isNullOrBlank()
            note.text = item.note
            val backgroundColor = if (selected) backgroundSelectedColor else backgroundColor
            val alertColor = item.color
            if (alertColor != null) {
                colorView.setBackgroundColor(alertColor.value)
                body.background = ((GradientDrawable()).apply {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    this.setBlendedColors(alertColor.value, backgroundColor)
                })
            } else {
                colorView.background = null
                body.setBackgroundColor(backgroundColor)
            }
            icon.loadExchangeLogo(item.instrumentId.exchange)
            val alertStatus = item.status
            val color = ContextCompat.getColor(itemView.context, alertStatus.colorResId)
            status.setTextColor(color)
            status.backgroundTintList = (ColorStateList.valueOf(ColorUtils.blendARGB(color, backgroundColor, 0.7f)))
            status.setText(alertStatus.stringResId)
            if (alertStatus == AlertStatus.Enabled) {
                expiration.isVisible = true
                expiration.text = item.expirationFormatted
            } else {
                expiration.isGone = true
            }
            persistentIc.isVisible = item.isContinuous
            persistentIc.imageTintList = ColorStateList.valueOf(color)
            if (selectionMode) {
                more.isGone = true
                more.setOnClickListener(null)
                check.isVisible = true
                if (selected) {
                    check.setImageResource(R.drawable.ic_baseline_check_circle_24)
                    check.imageTintList = (ColorStateList.valueOf(accentColor))
                } else {
                    check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24)
                    check.imageTintList = (ColorStateList.valueOf(iconHintColor))
                }
            } else {
                more.isVisible = true
                check.isGone = true
                more.setOnClickListener { AlertPopupMenu.showAlertPopupMenu(it, item, listener) }
            }
        }
    }

    /**
     * Binds the header. Values are copied into locals first, because inside with(binding) the
     * names limit and error would resolve to views.
     */
    private fun ChipsViewHolder.bind(item: SizeItem) {
        val size = item.size
        val limit = item.limit
        val secondSize = item.secondSize
        val secondLimit = item.secondLimit
        val innerSelected = item.isSelected
        val error = item.error
        val sort = sort
        val filter = filter
        val filtered = filterVisible
        with(binding) {
            // limit_label formats count and limit together when a limit exists; otherwise the bare
            // count is shown.
            if (filtered) {
                this@with.limit.text = if (limit != null) {
                    itemView.context.getString(R.string.limit_label, size, limit)
                } else {
                    size.toString()
                }
                // If secondSize is null, this text would read null, but the visibility lines right
                // below hide it in that case.
                this@with.limit2.text = if (secondLimit != null) {
                    itemView.context.getString(R.string.limit_label, secondSize, secondLimit)
                } else {
                    secondSize.toString()
                }
                // The second count and its icon appear only when a second count exists and the
                // filter is not Price.
                this@with.limit2.isVisible = secondSize != null && filter != AlertFilter.Price
                limit2Icon.isVisible = secondSize != null && filter != AlertFilter.Price
                limit2Icon.contentDescription = itemView.context.getString(R.string.content_description_advanced_alert_limit)
                this@with.limit.isGone = filter == AlertFilter.Advanced
                // The first icon shows only when there is a second count to tell it apart from and
                // the filter is not Advanced.
                this@with.limitIcon.isGone = secondSize == null || filter == AlertFilter.Advanced
                this@with.limitIcon.contentDescription = itemView.context.getString(R.string.content_description_alert_limit)
            } else {
                this@with.limit.text = if (limit != null) {
                    itemView.context.getString(R.string.limit_label, size, limit)
                } else {
                    size.toString()
                }
                limit2.isGone = true
                limit2Icon.isGone = true
                this@with.limit.isVisible = true
                limitIcon.isGone = true
            }
            // A tap acts only in selection mode. It toggles every alert at once from the header's
            // all-selected flag. Example: 3 of 3 selected sends false and clears them all.
            root.setOnClickListener { if (selectionMode) listener.selectAlerts(alerts(item.entities), !innerSelected) }
            root.setOnLongClickListener { listener.selectAlerts(alerts(item.entities), !innerSelected); true }
            // The popup is rebuilt on each tap, and the chosen menu id is forwarded with all
            // alerts of the header.
            more.setOnClickListener { anchor ->
                val popup = PopupMenu(anchor.context, anchor)
                popup.menuInflater.inflate(R.menu.menu_alert_all_action_popup, popup.menu)
                // The cancel entry is hidden when removal is not allowed.
                popup.menu.findItem(R.id.action_cancel)?.isVisible = item.isRemovalAllowed
                popup.setOnMenuItemClickListener { menuItem ->
                    listener.onAllAlertsAction(menuItem.itemId, alerts(item.entities))
                    true
                }
                popup.show()
            }
            // The fragment tells the header actions apart by integer code: 0 for the sort chip, 1
            // for the filter chip and 2 for the permission error.
            chipSort.setOnClickListener(AlertListClickListener(listener, 0))
            chipSort.setText(sort.titleRes)
            if (filtered) {
                chipFilter.isVisible = true
                chipFilter.setOnClickListener(AlertListClickListener(listener, 1))
                chipFilter.setText(filter.titleRes)
            } else {
                chipFilter.isGone = true
            }
            // The more button and the check mark are mutually exclusive and follow selection mode.
            more.isVisible = !selectionMode
            check.isVisible = selectionMode
            if (selectionMode) {
                if (innerSelected) {
                    check.setImageResource(R.drawable.ic_baseline_check_circle_24)
                    check.imageTintList = (ColorStateList.valueOf(accentColor))
                } else {
                    check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24)
                    check.imageTintList = (ColorStateList.valueOf(iconHintColor))
                }
            }
            // Only a NotificationPermissionException shows the tappable error; any other error, or
            // none, hides it.
            if (error is NotificationPermissionException) {
                this@with.error.isVisible = true
                this@with.error.setOnClickListener(AlertListClickListener(listener, 2))
            } else {
                this@with.error.isGone = true
            }
            // progress is never set here, so its visibility is whatever the view already had.
            goneSpace.isGone = this@with.error.isVisible || progress.isVisible
        }
    }

    /**
     * Binds a date row. Tap and long press select or drop every alert in its entities, as the
     * header does, and a tap works only in selection mode.
     */
    private fun BindingViewHolder6.bind(dateItem: DateItem) {
        binding.date.text = dateItem.date
        binding.root.setOnClickListener { if (selectionMode) listener.selectAlerts(alerts(dateItem.entities), !dateItem.isSelected) }
        binding.root.setOnLongClickListener { listener.selectAlerts(alerts(dateItem.entities), !dateItem.isSelected); true }
        if (selectionMode) {
            binding.check.isVisible = true
            if (dateItem.isSelected) {
                binding.check.setImageResource(R.drawable.ic_baseline_check_circle_24)
                binding.check.imageTintList = (ColorStateList.valueOf(accentColor))
            } else {
                binding.check.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24)
                binding.check.imageTintList = (ColorStateList.valueOf(iconHintColor))
            }
        } else {
            // Outside selection mode the check mark is removed from layout rather than hidden.
            binding.check.isGone = true
        }
    }
}
