/*
 * Implements one function object whose invoke chooses a branch by kind, using the target and
 * argument captured at construction plus the input given at call time. Kinds 0 to 28 each have
 * their own branch, and any other kind falls through to the final search branch. The branches load
 * promo images, render promo event screens from Resource states, build promo models from JSON
 * config and content, map database cursor rows, update the search screen, prune an account session
 * cache and open wallet links. The instance holds no state of its own beyond the captured values;
 * all state lives in the objects it casts. A caller must pair each kind with matching target and
 * argument types, or the casts throw ClassCastException when the function is invoked.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.FullyDrawnReporter
import androidx.activity.compose.ReportDrawnKt
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.MutableWindowInsets
import androidx.compose.material.ScaffoldKt
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.squareup.moshi.JsonAdapter
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.help.data.model.ContentDto
import com.zalveria.android.feature.promo.data.entity.PromoConfig
import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.feature.promo.data.entity.PromoDto
import com.zalveria.android.feature.promo.data.entity.PromoModel
import com.zalveria.android.feature.promo.presentation.PromoBottomSheetDialogFragment
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import com.zalveria.android.feature.reward.presentation.PromoEventListFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.success
import com.zalveria.android.ui.signin.ReauthFragment
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout
import com.zalveria.android.util.extensions.glide
import com.zalveria.android.util.extensions.locale
import com.zalveria.android.util.extensions.onRetryError
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.livedata.PublishLiveData
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.NoWhenBranchMatchedException

/**
 * Single-argument function that dispatches on [kind] to one of several callbacks,
 * using [target] and [argument] as the captured values.
 */
class DispatchingFunction14(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    // The flag only selects this overload; it is not stored.
    constructor(kind: Int, argument: Any?, flag: Boolean, target: Any?) : this(kind, target, argument)

    /**
     * Prunes cached sessions whose account is missing from the input list, then reconciles
     * watchlists; the input list is treated as current and the captured argument as the new list.
     */
    private fun rebuildCacheForAccounts(input: Any?): Unit {
        val target = target as ExchangeOrderService
        val newAccounts = argument as List<AccountRecord>
        val currentAccounts = input as List<AccountRecord>
        // The cache is locked only while entries are found and removed; reconcileWatchlists runs
        // after the lock is released.
        synchronized(target.cache) {
            // Sessions whose account is no longer in the current list
            val dropped = target.cache.filterKeys({ key ->
                currentAccounts.none({ r -> key == r.accountId })
            })

            // filterKeys builds a separate map, so removing entries from the cache while iterating
            // over dropped does not change the collection being iterated.
            dropped.forEach { (accountId, _) ->
                val session = target.cache[accountId]
                if (session != null) {
                    // The session is marked cancelled before it is removed, so any code still
                    // holding the session can see that it was dropped.
                    session.cancelled.set(true)
                }
                target.cache.remove(accountId)
            }
        }

        // Receives both lists after pruning; with an empty input list every cached session has
        // been cancelled and removed by this point.
        target.reconcileWatchlists(currentAccounts, newAccounts)
    }

    /**
     * Opens a wallet's web app link with the input URI attached as a query value; a wallet without
     * a web app link is only logged.
     */
    private fun buildDeepLink(input: Any?): Unit {
        val target = (target) as UriHandler
        val wallet = argument as Wallet
        val inputUrl = input as String
        val webAppsUrl = wallet.webAppLink
        try {
            if (webAppsUrl != null) {
                // One trailing slash is stripped so the path does not double up: "app/" and "app"
                // both lead to "app/wc?uri=...".
                val webAppUri = if (webAppsUrl.endsWith('/')) {
                    webAppsUrl.dropLast(1)
                } else webAppsUrl
                // URLEncoder turns characters such as ':', '/' and '?' in the input into percent
                // escapes, so the whole input stays a single uri value.
                target.openUri("$webAppUri/wc?uri=${URLEncoder.encode(inputUrl, "UTF-8")}")
            } else {
                AppLog.log.e("Invalid universal link")
            }
        } catch (e: Exception) {
            // Failures from encoding or from openUri are logged and not rethrown, so the caller
            // never sees them.
            AppLog.log.e(e)
        }
    }

    /**
     * Shows the chosen watchlist in the search screen header; a null input pair leaves the screen
     * unchanged.
     */
    private fun scrollToWatchlist(input: Any?): Unit {
        val target = target as SearchActivity
        val adapter = argument as MarketListAdapter
        val (data, selectedId) = input as Pair<WatchlistsData, UUID>? ?: return

        val selectedWatchlist = data.watchlists.find { it.id == selectedId }
        // If the selected id is no longer among the loaded watchlists, the search activity closes
        // instead of showing a stale selection.
        if (selectedWatchlist == null) {
            target.finish()
            return
        }

        // The adapter is rebound only when the selection actually changes, which avoids a full
        // redraw on repeated emissions of the same id.
        if (target.watchlistId != selectedId) {
            target.watchlistId = selectedId
            adapter.notifyDataSetChanged()
        }

        target.binding.selectedWatchlist.setText(selectedWatchlist.name)
        // The click listener is set again on every emission so it always captures the latest data
        // and selected id.
        target.binding.selectedWatchlist.setOnClickListener(DispatchingClickListener(target, data, selectedId, 19))
    }

    /**
     * Switches between the popular list and the search results according to the query, then starts
     * a search for it.
     */
    private fun updateSearchState(input: Any?): Unit {
        val target = target as SearchActivity
        val watchlistIdNew = argument as UUID?
        val sequence = input as CharSequence

        // The empty-result text is hidden before each new query, so earlier results cannot leave
        // it showing.
        target.binding.textEmptyResult.visibility = View.GONE
        if (sequence.isEmpty()) {
            target.binding.recyclerPopular.visibility = View.VISIBLE
            target.binding.recyclerSearch.visibility = View.GONE
            target.binding.limitGroup.visibility = View.GONE
            // canScrollVertically(-1) is true when the list is scrolled away from its top, so the
            // divider appears only over content that has moved under it.
            target.binding.divider.isVisible =
                target.binding.recyclerPopular.canScrollVertically(-1)
        } else {
            target.binding.recyclerPopular.visibility = View.GONE
            target.binding.recyclerSearch.visibility = View.VISIBLE
            target.binding.divider.isVisible =
                target.binding.recyclerSearch.canScrollVertically(-1)

            // The limit group appears only while a query is present and a watchlist id was
            // captured; an empty query always hides it.
            if (watchlistIdNew == null) {
                target.binding.limitGroup.visibility = View.GONE
            } else {
                target.binding.limitGroup.visibility = View.VISIBLE
            }
        }

        // sortVisible must be set before invalidateOptionsMenu, because the menu is rebuilt from
        // that flag.
        target.sortVisible = sequence.isNotEmpty()
        target.invalidateOptionsMenu()
        target.searchViewModel.search(sequence.toString(), false)
    }

    /**
     * The suppression lets the branches below call members that are not normally visible from this
     * code.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

    override fun invoke(input: Any?): Any? {
        // Each branch casts target, argument and input to the types its kind expects; a mismatched
        // combination throws ClassCastException here and not at construction.
        when (this.kind) {
            0 -> {
                // Forwards target, argument and input in that order.
                return PreviewAnimationClock.b(target as PreviewAnimationClock, argument as String?, input)
            }

            1 -> {
                // Passes argument first and target second, unlike kind 0.
                return PreviewAnimationClock.e(
                    argument as AnimationSearch.AnimateXAsStateSearchInfo<*>?,
                    target as PreviewAnimationClock,
                    input
                )
            }

            2 -> {
                return rebuildCacheForAccounts(input = input)
            }

            3 -> {
                // Loads the promo's image into the bottom sheet's image view with center fitting;
                // the return value is whatever Glide's into call returns.
                val promoContent = target as PromoContent
                val fragment: TrackedBindingBottomSheetDialogFragment = argument as PromoBottomSheetDialogFragment
                val requests = input as GlideRequests
                return ((requests.load(promoContent.imageUrl).override(Int.MIN_VALUE, Int.MIN_VALUE) as GlideRequest)
                    .fitCenter() as GlideRequest)
                    .into((fragment.requireBinding() as PromoBottomSheetBinding).image)
            }

            4 -> {
                // Does the same as kind 3, but the image view is captured directly and is not
                // looked up through a binding.
                val carouselItem = target as PromoContent.PromoBody.PromoCarouselItem
                val imageView = argument as ImageView
                val requests = input as GlideRequests
                return ((requests.load(carouselItem.imageUrl).override(Int.MIN_VALUE, Int.MIN_VALUE) as GlideRequest)
                    .fitCenter() as GlideRequest)
                    .into(imageView)
            }

            5 -> {
                // Built by kind 6 through the secondary constructor, where the second parameter
                // becomes argument and the fourth becomes target, so argument is the image URL and
                // target is the fragment.
                val imageUrl = argument as String?
                val fragment: BaseBindingFragment = target as PromoEventFragment
                val requests = input as GlideRequests
                return requests.load(imageUrl).into((fragment.requireBinding() as PromoEventFragmentBinding).image)
            }

            // Renders one promo event screen from a Resource: Success fills it, Loading shows
            // progress, and any other value, null included, navigates back to the event list.
            6 -> {
                val fragment = target as PromoEventFragment
                val view = argument as View
                val resource = input as Resource<*>?
                if (resource is Success<*>) {
                    val binding = fragment.requireBinding() as PromoEventFragmentBinding
                    // Success turns on swipe refresh, which the Loading branch below uses to tell
                    // a first load from a pull-to-refresh.
                    binding.content.isVisible = true
                    binding.progress.isVisible = false
                    binding.swipeRefresh.setRefreshing(false)
                    binding.swipeRefresh.setEnabled(true)
                    val event = resource.data as PromoEvent
                    val imageUrl = event.imageUrl
                    val conditions = event.conditions
                    val buttonHelperText = event.buttonHelperText
                    val buttonText = event.buttonText
                    val duration = event.duration
                    val shortDescription = event.shortDescription
                    val reward = event.reward
                    val status = event.status
                    val time = event.time
                    val description = event.description
                    if (imageUrl != null) {
                        val context: Context = fragment.requireContext()
                        // The image is loaded through a kind 5 instance only when a URL is
                        // present; without one the image view is left as it is.
                        context.glide(DispatchingFunction14(5, imageUrl, false, fragment))
                    }
                    binding.time.isVisible = !time.isNullOrBlank()
                    binding.time.text = time
                    binding.title.text = event.title
                    val title: TextView = binding.title
                    val finished = PromoEventStatus.Finished
                    // A finished event gets the finished title color and any other status gets the
                    // active color.
                    title.setTextColor(if (status == finished) fragment.finishedTitleColor else fragment.activeTitleColor)
                    binding.reward.isVisible = !reward.isNullOrBlank()
                    binding.reward.text = reward
                    // The description title and content are shown or hidden together, so a heading
                    // never appears without text.
                    binding.descriptionTitle.isVisible = !description.isNullOrEmpty()
                    binding.descriptionContent.isVisible = !description.isNullOrEmpty()
                    binding.descriptionContent.text = description
                    binding.shortDescription.isVisible = !shortDescription.isNullOrEmpty()
                    binding.shortDescription.text = shortDescription
                    val helpCenterUrl = event.helpCenterUrl
                    binding.helpCenter.isVisible = !helpCenterUrl.isNullOrBlank()
                    binding.helpCenter.setOnClickListener(PromoEventClickListener(event, fragment))
                    // An event with no conditions hides the whole claim area: duration, how-to
                    // title, conditions list, button and helper text.
                    if (conditions.isEmpty()) {
                        binding.duration.isVisible = false
                        binding.titleHowTo.isVisible = false
                        binding.conditions.isVisible = false
                        binding.buttonClaim.isVisible = false
                        binding.buttonHelperText.isVisible = false
                    } else {
                        binding.duration.isVisible = duration != null
                        binding.duration.text = duration
                        binding.buttonClaim.text = buttonText
                        // The claim button shows only when it has text and the event is not
                        // finished; it can be pressed only when claimState is ReadyToClaim.
                        binding.buttonClaim.isVisible = buttonText != null && status != finished
                        binding.buttonClaim.setEnabled(event.claimState == PromoEventClaimState.ReadyToClaim)
                        binding.buttonClaim.setOnClickListener(PromoEventClickListener(fragment, event))
                        binding.buttonHelperText.isVisible = !buttonHelperText.isNullOrBlank()
                        binding.buttonHelperText.text = buttonHelperText
                        binding.titleHowTo.isVisible = true
                        binding.conditions.isVisible = true
                        // A new adapter is built on each Success, with the condition binder's
                        // click handler bound to this fragment and event.
                        val conditionsAdapter = MultiTypeAdapter(conditions)
                        val binderConfig = BinderFactory.create(PromoConditionBinder::class.java, "\$this\$map")
                        binderConfig.setListener(PromoConditionClickHandler(0, fragment, event))
                        conditionsAdapter.register(PromoCondition::class.java, binderConfig)
                        val conditionsList: RecyclerView = binding.conditions
                        conditionsList.adapter = conditionsAdapter
                    }
                } else if (resource is Loading<*>) {
                    val binding = fragment.requireBinding() as PromoEventFragmentBinding
                    // The full-screen progress appears only while swipe refresh is still disabled,
                    // that is before the first Success; during a pull-to-refresh the swipe
                    // indicator shows instead.
                    if (!binding.swipeRefresh.isEnabled) {
                        binding.progress.isVisible = true
                    }
                    // Content stays visible during Loading only if the resource already carries
                    // data.
                    binding.content.isVisible = resource.data != null
                } else {
                    val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                    // Failure, None and null all end on the event list screen.
                    parentFragmentManager.start(PromoEventListFragment())
                }
                // A layout listener is added on every emission and removes itself after its first
                // call, so listeners do not build up on the view over time.
                val layoutListener = DispatchingLayoutChangeListener(fragment, 3)
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        layoutListener.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                    }
                })
                return Unit
            }

            // Renders the promo event list from a Resource; each state sets progress, refresh,
            // touch interception and the empty or error layout together.
            7 -> {
                val fragment = target as PromoEventListFragment
                val eventsAdapter = argument as MultiTypeAdapter
                val resource = input as Resource<*>?
                if (resource is Loading<*>) {
                    val binding = fragment.requireBinding() as PromoEventListFragmentBinding
                    // The progress bar shows only when the adapter has no items, so a refresh over
                    // existing items keeps them on screen.
                    binding.progress.isVisible = eventsAdapter.items.size == 0
                    val layoutEmptyList: EmptyListLayoutBinding = binding.layoutEmptyList
                    layoutEmptyList.hide()
                    // Touch interception is turned on while loading and turned off again once
                    // Success or Failure arrives.
                    binding.interceptContainer.setInterceptTouchEvents(true)
                } else if (resource is Success<*>) {
                    val binding = fragment.requireBinding() as PromoEventListFragmentBinding
                    binding.progress.isVisible = false
                    binding.swipeRefresh.setRefreshing(false)
                    binding.swipeRefresh.setEnabled(true)
                    binding.interceptContainer.setInterceptTouchEvents(false)
                    binding.layoutEmptyList.hide()
                    val data = resource.data as PromoEventList
                    val proTraderOffer = data.proTraderOffer
                    var events = data.events
                    // A pro trader offer is shown as a synthetic Active event placed first: three
                    // loaded events plus an offer give four rows with the offer at index 0.
                    if (proTraderOffer != null) {
                        val title = fragment.getString(R.string.reward_pro_trader_title)
                        val description = fragment.getString(R.string.reward_pro_trader_desc)
                        val statusText = fragment.getString(R.string.reward_status_active)
                        val rewardText = fragment.getString(R.string.reward_pro_trader_chip_reward)
                        events = listOf(
                            PromoEvent(
                                "paywall-experiment", null, PromoEventStatus.Active, PromoEventClaimState.Active,
                                title, null, description, null, null, statusText, null, rewardText, null,
                                null, emptyList<Any?>(), null
                            )
                        ) + events
                    }
                    eventsAdapter.setItems(events)
                    // Because of the prepended item, the empty layout appears only when there is
                    // no offer and no events.
                    if (events.isEmpty()) {
                        binding.layoutEmptyList.setupEmptyListLayout(
                            R.drawable.ic_reward,
                            R.string.empty_promo_event_title,
                            R.string.empty_promo_event_subtitle
                        )
                    }
                } else if (resource is Failure) {
                    val binding = fragment.requireBinding() as PromoEventListFragmentBinding
                    binding.progress.isVisible = false
                    binding.swipeRefresh.setRefreshing(false)
                    binding.swipeRefresh.setEnabled(true)
                    binding.interceptContainer.setInterceptTouchEvents(false)
                    // The throwable's message, which may be null, becomes the error subtitle.
                    binding.layoutEmptyList.setupErrorLayout(
                        R.drawable.ic_reward,
                        R.string.error_promo_event_title,
                        resource.throwable.message
                    )
                    // The items are cleared so old events do not remain behind the error layout.
                    eventsAdapter.setItems(emptyList<Any?>())
                } else if (resource != None) {
                    // None leaves the screen unchanged; any other value, null included, throws.
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            8 -> {
                // Chooses the promo event stream by subscription plan.
                val repository = target as PromoEventRepository
                val promoTag = argument as String?
                val user = input as UserModel
                val plan = user.plan
                val result: RxObservable<*>
                // Users on neither Pro nor Ultra get remote promo events combined with the
                // repository's cached events; combineLatest emits only after both sources have
                // emitted at least once.
                if (plan != SubscriptionPlan.Pro && plan != SubscriptionPlan.Ultra) {
                    val events = repository.promoEvents().toObservable()
                    val combined = RxObservable.combineLatest(
                        events,
                        success(repository.cachedEvents),
                        PromoEventsCombiner(0, repository, promoTag)
                    )
                    val mapper = DispatchingMapper(14)
                    val function = DispatchingRxFunction(mapper, 19)
                    result = ObservableTransform(combined, function, 5)
                } else {
                    // Pro and Ultra users get a single EmptyPromoEvents value and no repository
                    // access.
                    result = RxObservable.just(EmptyPromoEvents())
                }
                return result
            }

            9 -> {
                // Builds the list of promo models from the config JSON and the content in the
                // input pair, keeping one model per config that has matching, complete content.
                val repository = target as PromoRepository
                val enabledFor = argument as List<String>
                val (rawJson, contentDto) = input as Pair<String?, ContentDto>
                val language = locale.language
                // A null JSON string is passed on and yields no configs below.
                val json = rawJson
                val configs: List<PromoConfig> = try {
                    // A JSON parse failure is logged and treated like a null string: no configs,
                    // so the result is an empty list.
                    val adapter = repository.configAdapter.value as JsonAdapter<List<PromoConfig>>
                    json?.let { adapter.fromJson(it) } ?: emptyList()
                } catch (e: Exception) {
                    AppLog.log.e(e)
                    emptyList()
                }
                val models = ArrayList<PromoModel>()
                for (config in configs) {
                    // Candidates are content items whose promoId equals the config id and that
                    // contain at least one body of the config's body type.
                    val candidates = contentDto.data?.filter { item ->
                        val attributes = item.attributes as PromoDto?
                        attributes?.promoId == config.id &&
                            (item.attributes as PromoDto).bodies?.any { it.type() == config.bodyType } == true
                    }
                    // Prefer the user's language, then English
                    val selected = candidates?.firstOrNull { (it.attributes as PromoDto?)?.locale == language }
                        ?: candidates?.firstOrNull { (it.attributes as PromoDto?)?.locale == Locale.ENGLISH.language }
                    // The run block returns null whenever required content is missing, so that
                    // config produces no model.
                    val model: PromoModel? = run {
                        val content: PromoContent?
                        if (selected != null) {
                            val attributes = selected.attributes as PromoDto?
                            val bodies = attributes?.bodies
                            val body = if (bodies != null) {
                                // first cannot fail for a selected item, because the candidate
                                // filter already required a body of this type.
                                bodies.first { it.type() == config.bodyType }.body()
                            } else null
                            // A missing promoId, body, primary action or secondary action drops
                            // this config; description and title may be null.
                            if (attributes == null) return@run null
                            val promoId = attributes.promoId ?: return@run null
                            val description = attributes.description
                            val title = attributes.title
                            if (body == null) return@run null
                            val primaryAction = attributes.primaryAction ?: return@run null
                            val secondaryAction = attributes.secondaryAction ?: return@run null
                            content = PromoContent(promoId, description, title, body, primaryAction, secondaryAction)
                        } else {
                            content = null
                        }
                        // A model is made only when the config is enabled for the captured list
                        // and complete content was found.
                        if (config.isEnabled(enabledFor) && content != null) {
                            val id = config.id
                            val storage = repository.shownStorage
                            // A stored timestamp of 0, or no stored value, means the promo has
                            // never been shown.
                            val shownAt = storage.preferences.getLong("promo_shown_timestamp_$id", 0L)
                            val elapsed = if (shownAt > 0L) {
                                // The +1 keeps elapsed above zero for any past timestamp, so zero
                                // is reserved for the never-shown case.
                                System.currentTimeMillis() - shownAt + 1L
                            } else {
                                0L
                            }
                            val intervalDays = config.intervalDays
                            // With intervalDays 7 the limit is 604,800,000 ms; a promo shown 8
                            // days ago has elapsed 691,200,001, so it is shown again. An interval
                            // of 0 shows it only when it has never been shown.
                            val shouldShow = elapsed == 0L ||
                                intervalDays > 0L && elapsed > TimeUnit.DAYS.toMillis(intervalDays)
                            PromoModel(content, config, shouldShow)
                        } else {
                            null
                        }
                    }
                    if (model != null) {
                        models.add(model)
                    }
                }
                // Returns a mutable copy of the models in config order.
                return models.toMutableList()
            }

            // Maps one database row to an event through the captured mapper; kinds 10, 11 and 12
            // share this code.
            10, 11, 12 -> {
                val mapper = target as EventRowMapper
                val queries = argument as PromoQueries
                val cursor = input as DbCursor
                val androidCursor = cursor as AndroidDbCursor
                val adapters = queries.adapters
                // Columns are read by position, 0 to 13; a null in any column that is read with !!
                // throws NullPointerException.
                return mapper.invoke(
                    androidCursor.getLong(0)!!,
                    androidCursor.getString(1)!!,
                    androidCursor.getString(2)!!,
                    androidCursor.getString(3)!!,
                    androidCursor.getString(4)!!,
                    (adapters.payloadAdapter as ValueAdapter).decode(androidCursor.getString(5)!!),
                    androidCursor.getString(6)!!,
                    androidCursor.getString(7),
                    androidCursor.getString(8)!!,
                    androidCursor.getString(9)?.let { (adapters.attributesAdapter as ValueAdapter).decode(it) as Map<*, *> },
                    androidCursor.getString(10)!!,
                    androidCursor.getLong(11),
                    androidCursor.getString(12)?.let { (adapters.metadataAdapter as ValueAdapter).decode(it) as Map<*, *> },
                    androidCursor.getString(13)?.let { (adapters.tagsAdapter as ListValueAdapter).decode(it) as List<*> }
                )
            }

            13 -> {
                // Maps a four-column state row; only column 1 may be null, and it becomes a null
                // list.
                val mapper = target as (String, List<*>?, Any?, Any?) -> Any?
                val queries = argument as PromoStateQueries
                val cursor = input as DbCursor
                val androidCursor = cursor as AndroidDbCursor
                return mapper.invoke(
                    androidCursor.getString(0)!!,
                    androidCursor.getString(1)?.let { queries.adapters.listAdapter.decode(it) as List<*> },
                    queries.adapters.keyAdapter.decode(androidCursor.getString(2)!!),
                    queries.adapters.valueAdapter.decode(androidCursor.getString(3)!!)
                )
            }

            14 -> {
                // Logs a failed session proposal, then passes the same error on to the captured
                // callback.
                val proposer = target as SessionProposer
                val onError = argument as (Throwable) -> Any?
                val error = input as Throwable
                proposer.logger.error("Failed to send a session proposal: $error")
                onError.invoke(error)
                return Unit
            }

            15 -> {
                // Forwards to the live data's observer dispatch with the captured observer and the
                // emitted value.
                return PublishLiveData.dispatchToObserver(
                    target as PublishLiveData<Any?>,
                    argument as Observer<Any?>?,
                    input
                )
            }

            16 -> {
                val fragment = target as ReauthFragment
                val view = argument as View
                val effect = input as ReauthEffect
                // Loading is cleared first for every effect, including effects that match neither
                // branch below.
                fragment.setLoading(false)
                if (effect is ReauthErrorEffect) {
                    AppLog.log.e(effect.error, "Unexpected error while reauth.")
                    // The snackbar is registered with the fragment before it is shown.
                    val snackbar: Snackbar = view.errorSnack(R.string.email_account_creation_error)
                    fragment.registerSnackbar(snackbar)
                    snackbar.show()
                } else if (effect is ReauthSuccessEffect) {
                    val activity: Activity = fragment.requireActivity()
                    // -1 is Activity.RESULT_OK, so the caller of this activity sees a successful
                    // reauth.
                    activity.setResult(-1)
                    activity.finish()
                }
                return Unit
            }

            17 -> {
                // Forwards the captured throwable and the input throwable together with the
                // target.
                return Recomposer.g(target as Recomposer, argument as Throwable?, input as Throwable?)
            }

            18 -> {
                // Forwards with target, captured set and input in that order.
                return Recomposer.b(target as ControlledComposition, argument as MutableScatterSet<*>?, input)
            }

            19 -> {
                // The captured argument must be a Wallet and the input the URI string to open.
                return buildDeepLink(input = input)
            }

            20 -> {
                // Forwards the reporter, the captured callback and the effect scope received as
                // input.
                return ReportDrawnKt.b(
                    target as FullyDrawnReporter,
                    argument as () -> Unit,
                    input as DisposableEffectScope
                )
            }

            21 -> {
                // Sends a validation result to the handler, paired with the single captured field,
                // which may be null.
                val binder = target as ValidationBinder
                val field = argument as InputField?
                val validation = input as Validation
                binder.handler.onResult(validation, field)
                return Unit
            }

            22 -> {
                // Same handler as kind 21, but the result is paired with a captured field group.
                val binder = target as ValidationBinder
                val group = argument as FieldGroup?
                val validation = input as Validation
                binder.handler.onResult(validation, group)
                return Unit
            }

            23 -> {
                // Forwards the error callback, the shared AtomicInteger counter and the error to
                // onRetryError.
                return onRetryError(target as (Throwable) -> Any?, argument as AtomicInteger, input as Throwable)
            }

            24 -> {
                // Passes the captured insets along with the input insets; either may be null.
                return ScaffoldKt.c(target as MutableWindowInsets, argument as WindowInsets?, input as WindowInsets?)
            }

            25 -> {
                // Expects a SearchActivity target, a MarketListAdapter argument and a nullable
                // pair input.
                return scrollToWatchlist(input = input)
            }

            26 -> {
                // Expects a SearchActivity target, a nullable watchlist id and the query text as
                // input.
                return updateSearchState(input = input)
            }

            27 -> {
                // Forwards the search callback, the captured query and the keyboard action scope.
                return SearchBarDefaults.d(target as (String) -> Unit, argument as String?, input as KeyboardActionScope)
            }

            28 -> {
                // Forwards two animation specs and the input list; any of them may be null.
                return SearchBarState.Companion.b(
                    target as AnimationSpec<Float>?,
                    argument as AnimationSpec<Float>?,
                    input as List<*>?
                )
            }

            else -> {
                // Handles kinds above 28 and any negative kind.
                val controller = target as SearchBarController
                val focusManager = argument as FocusManager
                input as KeyboardActionScope
                // The query is read from the controller's current UI state, not from the input,
                // and is trimmed before the search runs: "  btc " becomes "btc".
                controller.onSearch.invoke((controller.uiState.value as SearchUiState).query.trim().toString())
                // Clearing focus with force set to true takes focus off the search field after the
                // search is submitted.
                focusManager.clearFocus(true)
                return Unit
            }
        }
    }
}
