/*
 * Binds list rows, handles sign-in results, reorders and saves instrument tabs, builds promo event
 * display models, and forwards other calls to library helpers, all from one two-argument callback
 * chosen by an integer tag. Each branch casts target, p1 and p2 to its own types, so the tag fixed
 * at construction must match the arguments passed later or a ClassCastException is thrown.
 * Row-binding branches pass the fragment and item on to further tag-selected listener objects,
 * whose tags are separate from this class's tags. Side-effect branches return Unit; the others
 * return whatever their mapping or delegated call produces.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Parcelable
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.RelativeSizeSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.text.LongPressTextDragObserverKt
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.material.ModalBottomSheetKt
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MovableContentKt
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.strikethrough
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter

import com.valtatix.sign.client.SignInterface
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.feature.account.details.presentation.InstrumentSelectFragment
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.instrument.data.PersistentInstrumentTabSettingsStorage
import com.zalveria.android.feature.instrument.presentation.InstrumentTabSetupFragment
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabSettings
import com.zalveria.android.feature.news.presentation.NewsProvidersFragment
import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingSignUpFragment
import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment
import com.zalveria.android.feature.reward.data.model.PromoEventDto
import com.zalveria.android.feature.reward.data.model.RewardsConfigModel
import com.zalveria.android.feature.search.presentation.SearchSortDialogFragment
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.ui.dialog.ShapeTitlePositionPickerDialogFragment
import com.zalveria.android.ui.signin.SignInFragment
import com.zalveria.android.ui.signin.SignUpFragment
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.span.BulletSpanApi28

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder

/**
 * Two-argument callback whose behaviour is selected by [tag]; [target] is the object the callback is bound to.
 */
class SwitchedFunction2(val target: Any?, val tag: Int) : Function2<Any?, Any?, Any?> {
    /**
     * All casts are unchecked at compile time; tags 0 through 28 pick a branch, and any other tag
     * falls through to the target-asset row binding at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (tag) {
            0 -> {
                (target as InstrumentNoteListFragment).let { fragment: InstrumentNoteListFragment ->
                    (p1 as NoteHolder).let { item: NoteHolder ->
                        (p2 as InstrumentNoteBinding).apply {
                            // Read once so both listeners and the colours below use the selection
                            // state as it was at bind time; the listeners keep this value and do
                            // not re-read the item later.
                            val isSelected = item.isSelected
                            text.text = item.text
                            time.text = item.time
                            // Sets a link movement method on the note text and turns URLs, emails,
                            // phone numbers and map addresses into links.
                            listOf(this.text).forEach {
                                it.movementMethod = LinkMovementHandler()
                                Linkify.addLinks(it, Linkify.ALL)
                            }
                            // Replaces the movement method set just above, so the one that stays
                            // on the view carries the DEFAULT link click listener.
                            text.movementMethod = LinkMovementHandler().apply {
                                setOnLinkClickListener(LinkClickHandlers.DEFAULT)
                            }
                            // These must come after setMovementMethod, because TextView makes
                            // itself clickable and long-clickable when given a movement method;
                            // turning them off lets taps and long presses reach the card's
                            // listeners.
                            text.setLinksClickable(false)
                            text.isClickable = false
                            text.isLongClickable = false
                            cardView.setOnLongClickListener(NoteLongClickListener(fragment, item, isSelected))
                            cardView.setOnClickListener(NoteClickListener(fragment, isSelected, item, this))
                            // Selected notes get selectedCardColor as fill; all others get
                            // backgroundCardColor.
                            cardView.setCardBackgroundColor(if (isSelected) fragment.selectedCardColor else fragment.backgroundCardColor)
                            // Selected cards use the secondary divider tint with dividerWidth as
                            // the stroke; unselected cards use dividerTint with dividerHeight, so
                            // the two states can differ in both colour and thickness.
                            if (isSelected) {
                                cardView.setStrokeColor(fragment.dividerTintSecondary)
                                cardView.setStrokeWidth(fragment.dividerWidth)
                            } else {
                                cardView.setStrokeColor(fragment.dividerTint)
                                cardView.setStrokeWidth(fragment.dividerHeight)
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                (target as InstrumentSelectFragment).let { fragment: InstrumentSelectFragment ->
                    (p1 as InstrumentFilterItem).let { item: InstrumentFilterItem ->
                        (p2 as InstrumentItemBinding).apply {
                            // The exchange label is shown on every row; only the subtitle is
                            // hidden, and only when it is null.
                            exchange.isVisible = true
                            exchange.text = item.exchangeName
                            title.text = item.title
                            subtitle.text = item.subtitle
                            subtitle.isVisible = item.subtitle != null
                            icon.loadExchangeLogo(item.instrument.exchange)
                            // Row clicks go to a click listener with tag 2, which receives the
                            // fragment and the bound item.
                            root.setOnClickListener(SwitchedClickListener(2, fragment, item))
                        }
                    }
                }
                Unit
            }
            2 -> {
                (target as InstrumentTabSetupFragment).let { fragment: InstrumentTabSetupFragment ->
                    (p1 as Int).let { old: Int ->
                        (p2 as Int).let { new: Int ->
                            fragment.viewModelLazy.value.tabsStateLazy.value.run {
                                // Drag-reorder callback: old is a tab ordinal and new is a list
                                // index. If the relay has no current list, nothing is saved or
                                // emitted.
                                val valueCurrent = tabsRelay.current.get() as List<InstrumentTabItem>?
                                if (valueCurrent != null) {
                                    val valueUpdated = valueCurrent.toMutableList().apply {
                                        // removeAt runs first as the argument, taking out the tab
                                        // whose ordinal equals old, and add then puts it at index
                                        // new in the shortened list. Example: [A(0), B(1), C(2)]
                                        // with old=0, new=2 gives [B, C] and then [B, C, A]. If no
                                        // tab has that ordinal, indexOfFirst returns -1 and
                                        // removeAt throws.
                                        add(new, removeAt(indexOfFirst { it.ordinal == old }))
                                    }
                                    (storage as PersistentInstrumentTabSettingsStorage).settings = InstrumentTabSettings(valueUpdated)
                                    tabsRelay.accept(valueUpdated)
                                }
                            }
                        }
                    }
                }
                Unit
            }
            3 -> {
                (target as ListFilterConfigureDialog).let { fragment: ListFilterConfigureDialog ->
                    (p1 as DiscoverFilterListItem).let { item: DiscoverFilterListItem ->
                        (p2 as FilterItemBinding).apply {
                            text.text = item.title
                            checkIcon.isVisible = item.isChecked
                            // The amount string is formatted even when amount is null; only the
                            // visibility hides it in that case.
                            amount.isVisible = item.amount != null
                            amount.text = fragment.getString(R.string.discover_filter_in_category_amount, item.amount)
                            subtitle.isVisible = item.subtitle != null
                            subtitle.text = item.subtitle
                            // Row clicks go to a click listener with tag 6, carrying the dialog
                            // and the item.
                            root.setOnClickListener(SwitchedClickListener(6, fragment, item))
                        }
                    }
                }
                Unit
            }
            4 -> {
                (target as TextDragObserver).let { listener: TextDragObserver ->
                    (p1 as PointerInputChange).let { change: PointerInputChange ->
                        (p2 as Offset).let { offset: Offset -> LongPressTextDragObserverKt.a(listener, change, offset) }
                    }
                }
            }
            5 -> {
                (target as ModalBottomSheetState).let { block: ModalBottomSheetState ->
                    (p1 as IntSize).let { size: IntSize ->
                        (p2 as Constraints).let { constraints: Constraints -> ModalBottomSheetKt.a(block, size, constraints) }
                    }
                }
            }
            6 -> {
                (target as SheetState).let { block: SheetState ->
                    (p1 as IntSize).let { size: IntSize ->
                        (p2 as Constraints).let { constraints: Constraints ->
                            androidx.compose.material3.ModalBottomSheetKt.j(block, size, constraints)
                        }
                    }
                }
            }
            7 -> {
                (target as MovableContent<Any?>).let { block: MovableContent<Any?> ->
                    (p1 as Composer).let { c: Composer ->
                        (p2 as Int).let { i: Int -> MovableContentKt.p(block, c, i) }
                    }
                }
            }
            8 -> {
                (target as NewsProvidersFragment).let { fragment: NewsProvidersFragment ->
                    (p1 as NewsProviderContact).let { item: NewsProviderContact ->
                        (p2 as NewsProviderBinding).apply {
                            textTitle.text = item.title
                            textEmail.text = item.email
                            // Email and phone rows each hide when their value is null; their text
                            // is set first either way.
                            textEmail.isVisible = item.email != null
                            textPhone.text = item.phone
                            textPhone.isVisible = item.phone != null
                            // A click goes to click-listener tag 9 and a long press to
                            // long-click-listener tag 5, both with the fragment and the contact.
                            root.setOnClickListener(SwitchedClickListener(9, fragment, item))
                            root.setOnLongClickListener(SwitchedLongClickListener(5, fragment, item))
                        }
                    }
                }
                Unit
            }
            9 -> {
                (target as OnboardingSignUpFragment).let { fragment: OnboardingSignUpFragment ->
                    val token = p1 as String?
                    val error = p2 as String?
                    if (token != null) {
                        // Token and error are handled independently, so a call carrying both
                        // submits the token and also shows the error.
                        fragment.viewModelLazy.value.submitIdToken(token)
                    }
                    if (error != null) {
                        // The toast is only shown while the fragment has an activity; otherwise
                        // the error is dropped.
                        fragment.activity?.let {
                            Toast.makeText(it, error, Toast.LENGTH_LONG).show()
                        }
                    }
                    // The progress bar is hidden after every result, whether it was a success, an
                    // error or neither.
                    fragment.requireBinding().progressBar.isInvisible = true
                }
                Unit
            }
            // Passes the adapter with the previous and current paged lists to a PagedListAdapter
            // helper and returns its result.
            10 -> { (target as PagedListAdapter<*, *>).let { adapter: PagedListAdapter<*, *> -> (p1 as PagedList<*>).let { previous: PagedList<*> -> (p2 as PagedList<*>).let { current: PagedList<*> -> PagedListAdapter.d(adapter, previous, current) } } } }
            11 -> {
                (target as PaidSubscriptionFragment).let { fragment: PaidSubscriptionFragment ->
                    (p1 as OfferUiModel).let { item: OfferUiModel ->
                        (p2 as SubscriptionOfferBinding).apply {
                            // The plan icon comes from SubscriptionPlanType for the offer's plan.
                            this.plan.setImageResource(SubscriptionPlanType.iconResOf(item.plan))
                            // A current offer only sets phase1 and phase2 when their values are
                            // present; this path never hides them, and phase3 and the trial
                            // comment are not touched.
                            if (item.isCurrent) {
                                item.phase1Res?.let {
                                    this.phase1.isVisible = true
                                    this.phase1.text = fragment.getString(it)
                                }
                                item.phase2Text?.let {
                                    // phase2 is shown whenever phase2Text exists, as that is the
                                    // text shown.
                                    this.phase2.isVisible = true
                                    this.phase2.text = it
                                }
                            } else {
                                this.phase1.isVisible = true
                                run {
                                    // For offers that are not current, phase1 is the resolved
                                    // phase1 message; when oldPrice exists, the struck-through old
                                    // price in whiteColor and a space are put in front. Example:
                                    // oldPrice "9.99" and message "4.99/month" give "9.99
                                    // 4.99/month" with only "9.99" struck through.
                                    var result: CharSequence = item.phase1Message.getString(fragment.requireContext())
                                    item.oldPrice?.let {
                                        result = buildSpannedString {
                                            color(fragment.whiteColor) {
                                                strikethrough {
                                                    append(it)
                                                }
                                            }
                                            append(" ")
                                            append(result)
                                        }
                                    }
                                    this.phase1.text = result
                                }
                                // phase2 and phase3 show only when their messages exist, and the
                                // trial comment only when trialDuration is non-null.
                                this.phase2.isVisible = item.phase2Message != null
                                this.phase2.text = item.phase2Message?.getString(fragment.requireContext())
                                this.phase3.isVisible = item.phase3Message != null
                                this.phase3.text = item.phase3Message?.getString(fragment.requireContext())
                                this.trialComment.isVisible = item.trialDuration != null
                                this.trialComment.text = fragment.getString(R.string.subscription_trial_comment, item.trialDuration)
                            }
                            this.card.isEnabled = item.isEnabled
                            // The card click listener uses tag 16 and gets the item before the
                            // fragment, the reverse of the other row listeners.
                            this.card.setOnClickListener(SwitchedClickListener(16, item, fragment))
                            val inflater = LayoutInflater.from(fragment.requireContext())
                            // A new expansion holder is made on every bind, so the benefits list
                            // starts from this holder's value, not from any earlier expansion. The
                            // see-benefits listener gets this same holder.
                            val expanded = BottomSheetState2(0)
                            this.benefits.isVisible = expanded.value
                            // The container is cleared first so a rebound row does not keep
                            // benefit rows from the previous item.
                            this.benefits.removeAllViews()
                            item.benefits.forEach {
                                // Inflated with root as parent only for layout params
                                // (attachToRoot is false), then added to the benefits container.
                                val benefitView = inflater.inflate(R.layout.item_subscription_offer_benefit, root, false)
                                val view = benefitView.findViewById<TextView>(R.id.text)
                                view.text = it
                                this.benefits.addView(benefitView)
                            }
                            // The down arrow is reset on each bind; the listener below gets this
                            // binding so it can change the arrow and visibility.
                            this.seeBenefits.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_down_24, 0)
                            this.seeBenefits.setOnClickListener(SwitchedTripleClickListener(expanded, this, fragment, 13))
                            // Current takes priority over selected: current has a white stroke and
                            // no check, selected has an accent stroke and a filled circle, and the
                            // rest have a gray stroke and an empty circle.
                            if (item.isCurrent) {
                                this.checkIcon.setImageDrawable(null)
                                this.card.strokeColor = ContextCompat.getColor(fragment.requireContext(), R.color.white)
                            } else if (item.isSelected) {
                                this.checkIcon.setImageResource(R.drawable.circle_border_filled)
                                this.card.strokeColor = ContextCompat.getColor(fragment.requireContext(), R.color.accent)
                            } else {
                                this.checkIcon.setImageResource(R.drawable.circle_border)
                                this.card.strokeColor = ContextCompat.getColor(fragment.requireContext(), R.color.brand_gray_3)
                            }
                        }
                    }
                }
                Unit
            }
            12 -> {
                (target as AreaShapeList).let { area: AreaShapeList ->
                    (p1 as BillingPeriod).let { _: BillingPeriod ->
                        (p2 as List<*>?).let { shapes: List<*>? ->
                            if (shapes == null) {
                                // The BillingPeriod argument is ignored. A null list yields
                                // area.items alone; otherwise the given list comes first, then
                                // area.items. Example: [x] with items [a, b] gives [x, a, b].
                                area.items as List<*>
                            } else {
                                shapes + (area.items as Iterable<*>)
                            }
                        }
                    }
                }
            }
            13 -> {
                (target as GroupedAdapter).let { dispatch: GroupedAdapter ->
                    (p1 as Int).let { id: Int ->
                        (p2 as Parcelable).let { state: Parcelable -> dispatch.savedStates[id] = state }
                    }
                }
                Unit
            }
            14 -> {
                (target as PositionShareDialogFragment).let { fragment: PositionShareDialogFragment ->
                    (p1 as Int).let { id: Int ->
                        (p2 as Bitmap).let { bitmap: Bitmap -> fragment.bitmaps.put(id, bitmap) }
                    }
                }
                Unit
            }
            // Result is always a Success. When config.isEnabled is false or null the list is
            // empty; otherwise events whose id is in hiddenEventIds are dropped (a null list hides
            // nothing), and mapNotNull drops events that return null below.
            15 -> { (target as PromoEventRepositoryHolder).let { holder: PromoEventRepositoryHolder -> (p1 as RewardsConfigModel).let { config: RewardsConfigModel -> (p2 as List<PromoEventDto>).let { events: List<PromoEventDto> -> Success(if (config.isEnabled == true) events.filterNot { event -> config.hiddenEventIds.orEmpty().contains(event.getId()) }.mapNotNull { event ->
                val eventStatus = event.getEventStatus() ?: return@mapNotNull null
                // Short start and end strings are null when the event has no such time.
                val startStr = event.getStartTime()?.let(holder.dateFormatter::formatDateShort)
                val endStr = event.getEndTime()?.let(holder.dateFormatter::formatDateShort)

                // 0 = upcoming, 1 = active, 2 = finished
                val statusStr = when (eventStatus.ordinal) {
                    // Upcoming events show their start time, while active and finished events show
                    // their end time. Each falls back to a generic string when that time is
                    // missing, and an ordinal above 2 throws.
                    0 -> startStr?.let { holder.context.getString(R.string.reward_status_starts, it) }
                        ?: holder.context.getString(R.string.reward_status_coming_soon)
                    1 -> endStr?.let { it1 -> holder.context.getString(R.string.reward_status_ends, it1) }
                        ?: holder.context.getString(R.string.reward_status_active)
                    2 -> endStr?.let { holder.context.getString(R.string.reward_status_finished_time, it) }
                        ?: holder.context.getString(R.string.reward_status_finished)
                    else -> throw NoWhenBranchMatchedException()
                }
                // A period string is only produced when both start and end times exist; a start
                // time alone yields null.
                val periodStr = if (event.getStartTime() != null) {
                    // Shows time, date and abbreviated month without the year.
                    val startFullStr = DateUtils.formatDateTime(
                            holder.context,
                            event.getStartTime()!!,
                            DateUtils.FORMAT_SHOW_TIME or
                                    DateUtils.FORMAT_NO_YEAR or
                                    DateUtils.FORMAT_SHOW_DATE or
                                    DateUtils.FORMAT_ABBREV_MONTH
                    )
                    val endFullStr = if (event.getEndTime() != null) {
                        DateUtils.formatDateTime(
                                holder.context,
                                event.getEndTime()!!,
                                DateUtils.FORMAT_SHOW_TIME or
                                        DateUtils.FORMAT_NO_YEAR or
                                        DateUtils.FORMAT_SHOW_DATE or
                                        DateUtils.FORMAT_ABBREV_MONTH
                        )
                    } else {
                        null
                    }
                    // Both formatted ends are put into the duration string resource.
                    if (endFullStr != null) holder.context.getString(R.string.reward_period_duration, startFullStr, endFullStr) else null
                } else {
                    null
                }

                // Lines starting with '*' become bullet items; empty lines become half-height gaps
                val descriptionStr = event.getDescription()
                    ?.let {
                        // The text is split on newlines and rebuilt line by line into a spanned
                        // string.
                        buildSpannedString {
                            // True while the last non-empty line was a bullet. Empty lines do not
                            // reset it, so two bullets separated by a blank line still get the
                            // small gap.
                            var bulletAdded: Boolean = false
                            val lines: List<String> = it.split("\n")
                            lines.forEachIndexed { index, line ->
                                when {
                                    // An empty line adds a newline at half text size, including
                                    // when it is the last line.
                                    line.isEmpty() -> {
                                        append(
                                            "\n",
                                            RelativeSizeSpan(.5f),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }

                                    line.startsWith('*') -> {
                                        // Consecutive bullets get an extra newline at 0.2 size
                                        // between them, giving a small gap.
                                        if (bulletAdded) {
                                            append(
                                                "\n",
                                                RelativeSizeSpan(.2f),
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                        bulletAdded = true
                                        // The first two characters are skipped, expecting a "* "
                                        // prefix. Example: "* Trade" appends "Trade".
                                        append(line, 2, line.length)
                                        // The span start is length minus line.length plus 2, which
                                        // is where the appended text begins, because the appended
                                        // text is two characters shorter than the line. Example:
                                        // length 10 before and "* Trade" (7 chars) gives length 15
                                        // and start 15-7+2=10. The bullet size values are
                                        // converted from dp for the context.
                                        setSpan(
                                            BulletSpanApi28(
                                                dpToPx(10f, holder.context).toInt(),
                                                ContextCompat.getColor(holder.context, R.color.text_unselected),
                                                dpToPx(2.5f, holder.context).toInt()
                                            ),
                                            length.minus(line.length).plus(2),
                                            length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        // Bullet and plain lines add a newline only when they are
                                        // not the last line, so the text does not end with an
                                        // extra break.
                                        if (index < lines.size - 1) {
                                            append("\n")
                                        }
                                    }

                                    else -> {
                                        // A plain line ends a bullet run, so the next bullet gets
                                        // no leading gap.
                                        bulletAdded = false
                                        append(line)
                                        if (index < lines.size - 1) {
                                            append("\n")
                                        }
                                    }
                                }
                            }
                        }
                    }

                // The event is dropped when id, userStatus or title is null. This check comes
                // after the descriptions above, so they are built even for events that end up
                // dropped.
                PromoEventModel(
                        id = event.getId() ?: return@mapNotNull null,
                        humanId = event.getHumanReadableId(),
                        eventStatus = eventStatus,
                        userStatus = event.getUserStatus() ?: return@mapNotNull null,
                        title = event.getTitle() ?: return@mapNotNull null,
                        description = descriptionStr,
                        shortDescription = event.getShortDescription(),
                        iconUrl = event.getIconUrl(),
                        imageUrl = event.getImageUrl(),
                        status = statusStr,
                        period = periodStr,
                        reward = event.getReward(),
                        rewardText = event.getRewardText(),
                        statusComment = event.getStatusComment(),
                        conditions = event.getRewardConditions().orEmpty().mapNotNull { condition ->
                            PromoEventData(
                                    id = condition?.getId() ?: return@mapNotNull null,
                                    humanId = condition.getHumanReadableId(),
                                    title = condition.getTitle() ?: return@mapNotNull null,
                                    userStatus = condition.getUserStatus() ?: return@mapNotNull null,
                                    userStatusComment = condition.getUserStatusComment(),
                                    description = condition.getDescription(),
                                    progressLinkText = condition.getActionLink()
                                            ?.getLinkTitle(),
                                    progressLinkUrl = condition.getActionLink()
                                            ?.getLinkUrl(),
                                    isRepeatable = condition.isRepeatable() ?: false,
                                    progressPercent = condition.getProgressPercent(),
                                    progressText = condition.getProgressText()
                            )
                        },
                        helpCenterUrl = event.getHelpCenterUrl()
                )
            }.toList() else emptyList())
            }}}
            }
            16 -> {
                (target as IndicatorModel).let { animation -> (p1 as Limits).let { old -> (p2 as Limits).let { new ->
                    IndicatorLimits(animation, old.indicatorLimit, new.indicatorLimit) } } }
            }
            17 -> {
                (target as SafeCollector<*>).let { collector: SafeCollector<*> ->
                    (p1 as Int).let { context: Int -> (p2 as CoroutineContext.Element).let { element: CoroutineContext.Element ->
                        SafeCollector_commonKt.a(collector, context, element) } } }
            }
            18 -> {
                (target as Scrollable2DNode).let { node: Scrollable2DNode -> (p1 as Float).let { x: Float -> (p2 as Float).let { y: Float ->
                    Scrollable2DNode.c(node, x, y) } } }
            }
            19 -> {
                (target as ScrollableNode).let { node: ScrollableNode -> (p1 as Float).let { horizontal: Float -> (p2 as Float).let { vertical: Float ->
                    ScrollableNode.d(node, horizontal, vertical) } } }
            }
            20 -> {
                (target as SearchSortDialogFragment).let { fragment: SearchSortDialogFragment ->
                    (p1 as InstrumentSearchSort).let { item: InstrumentSearchSort ->
                        (p2 as SortItemBinding).apply {
                            text.setText(item.nameResId)
                            // The check shows only on the row whose sort equals the fragment's
                            // selectedSort.
                            checkIcon.isVisible = item == fragment.selectedSort
                            // Row clicks go to click-listener tag 21.
                            root.setOnClickListener(SwitchedClickListener(21, fragment, item))
                        }
                    }
                }
                Unit
            }
            21 -> {
                (target as LayoutCoordinates).let { coordinates: LayoutCoordinates -> (p1 as Selectable).let { selectable: Selectable -> (p2 as Selectable).let { selectable1: Selectable ->
                    SelectionRegistrarImpl.a(coordinates, selectable, selectable1) } } }
            }
            22 -> {
                (target as ShapeTitlePositionPickerDialogFragment).let { fragment: ShapeTitlePositionPickerDialogFragment ->
                    (p1 as ShapeTitlePositionGridItem).let { item: ShapeTitlePositionGridItem ->
                        (p2 as ShapeTitlePositionItemBinding).apply {
                            // Selected state drives the view's selected drawable state; clicks go
                            // to click-listener tag 23.
                            positionView.isSelected = item.isSelected
                            positionView.setImageResource(item.iconRes)
                            positionView.setOnClickListener(SwitchedClickListener(23, fragment, item))
                        }
                    }
                }
                Unit
            }
            23 -> {
                (target as BenefitsFlag).let { block: BenefitsFlag ->
                    (p1 as GroupItem).let { item: GroupItem ->
                        (p2 as GroupItemType).apply {
                            icon.setImageResource(item.iconRes)
                            text.text = item.title
                            // Text is always activated and the drag handle always hidden in this
                            // row type; clicks go to click-listener tag 24 with the flag holder.
                            text.isActivated = true
                            listItemDrag.isVisible = false
                            root.setOnClickListener(SwitchedClickListener(24, block, item))
                        }
                    }
                }
                Unit
            }
            24 -> {
                (target as SignInFragment).let { fragment: SignInFragment ->
                    val token = p1 as String?
                    val error = p2 as String?
                    if (token != null) {
                        // Same result handling as the onboarding branch, except loading is cleared
                        // through setLoading(false).
                        fragment.viewModel.submitIdToken(token)
                    }
                    if (error != null) {
                        fragment.activity?.let {
                            Toast.makeText(it, error, Toast.LENGTH_LONG).show()
                        }
                    }
                    fragment.setLoading(false)
                }
                Unit
            }
            25 -> {
                (target as SignInterface.WalletDelegate).let { delegate: SignInterface.WalletDelegate -> (p1 as Koin).let { scope: Koin -> (p2 as ParametersHolder).let { holder: ParametersHolder ->
                    delegate.onSessionAuthenticate != null } } }
            }
            26 -> {
                (target as SignUpFragment).let { fragment: SignUpFragment ->
                    val token = p1 as String?
                    val error = p2 as String?
                    if (token != null) {
                        // Same as the sign-in branch: submit any token, toast any error while
                        // attached, then stop loading.
                        fragment.viewModel.submitIdToken(token)
                    }
                    if (error != null) {
                        fragment.activity?.let {
                            Toast.makeText(it, error, Toast.LENGTH_LONG).show()
                        }
                    }
                    fragment.setLoading(false)
                }
                Unit
            }
            27 -> {
                (target as SnackbarData).let { data: SnackbarData -> (p1 as Composer).let { composer: Composer -> (p2 as Int).let { i: Int ->
                    SnackbarKt.k(data, composer, i) } } }
            }
            28 -> {
                (target as SnapshotStateObserver).let { observer: SnapshotStateObserver -> (p1 as Set<*>).let { scopes: Set<*> -> (p2 as Snapshot).let { snapshot: Snapshot ->
                    SnapshotStateObserver.b(observer, scopes, snapshot) } } }
            }
            else -> {
                (target as TargetAssetSelectFragment).let { fragment: TargetAssetSelectFragment ->
                    (p1 as TargetAssetItem).let { asset: TargetAssetItem ->
                        (p2 as ItemTargetAssetItemBinding).apply {
                            name.text = asset.name
                            // Code falls back to the name when it is null, so the code line is
                            // never left empty by a missing code.
                            code.text = asset.code ?: asset.name
                            checkIcon.isVisible = asset.isSelected
                            // Row clicks go to click-listener tag 28, carrying the fragment and
                            // the asset.
                            root.setOnClickListener(SwitchedClickListener(28, fragment, asset))
                        }
                    }
                }
                Unit
            }
        }
    }
}
