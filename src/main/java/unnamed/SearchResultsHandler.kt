/*
 * Routes a one-argument callback to one of many UI, view-model and connection handlers, choosing
 * the branch from the variant fixed at construction. Each branch casts both the argument and the
 * receiver object to the types it expects. Most branches forward the value to a single method or
 * post it to a LiveData. The longer branches draw watchlist pages and tabs, subscription prices,
 * authentication results and search suggestions straight into a fragment's or activity's views.
 * Every branch returns Unit except the value-mapping and scroll branches, which return the
 * receiver's result, and a mismatch between variant, receiver and argument fails at the cast with
 * a ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.res.ColorStateList
import android.text.util.Linkify
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.gestures.ScrollScope
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.zalveria.android.R
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleUiModel
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.user.profile.presentation.ProfileFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupFragment
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.signin.PasswordResetFragment
import com.zalveria.android.util.UserDataVersionMissmatchError
import com.zalveria.android.util.UserModelError
import com.zalveria.android.util.callback
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.snack
import com.zalveria.android.util.somethingWentWrongSnack
import com.zalveria.android.util.datepicker.TimePickerDialogFragment
import com.zalveria.android.util.extensions.isPortrait
import com.zalveria.android.util.extensions.scaled
import com.zalveria.android.util.livedata.PublishLiveData
import java.util.Calendar
import kotlinx.coroutines.flow.update
import okhttp3.WebSocket

/**
 * Implements Function1 over a bound reference. variant is a val read only in invoke, so one
 * instance always calls the same target.
 */
class SearchResultsHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : BoundFunctionReference(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Fills the search activity's popular grid in three steps: popular and featured lists become
     * capped sections, then each exchange group is added as a header followed by its entries, and
     * finally a six-span grid with a custom span lookup is attached to show the result.
     */
    private fun showSearchSuggestions(o: Any?): Any {
        val suggestions = o as SearchSuggestions
        val activity = receiver as SearchActivity
        val adapter = SearchSuggestionsAdapter(activity)
        // Screens at most 580 dp tall count as small. For example, a portrait screen of 560 dp
        // shows 6 popular and 3 featured items, a taller portrait screen shows 9 and 6, and any
        // landscape screen shows 12 and 6.
        val isSmallScreen = activity.resources.configuration.screenHeightDp <= 580
        val popularCount = if (activity.isPortrait()) (if (isSmallScreen) 6 else 9) else 12
        val featuredCount = if (activity.isPortrait() && isSmallScreen) 3 else 6
        // An empty list adds no section, so no header appears for it.
        if (suggestions.popular.isNotEmpty()) {
            adapter.addSection(activity.getString(R.string.popular), suggestions.popular.take(popularCount))
        }
        if (suggestions.featured.isNotEmpty()) {
            adapter.addSection(activity.getString(R.string.featured), suggestions.featured.take(featuredCount))
        }
        // Each exchange group is a header followed by its entries
        val items = ArrayList<Any>()
        for ((title, entries) in suggestions.exchanges) {
            items.add(SearchSectionHeader(title.getString(activity)))
            items.addAll(entries)
        }
        // The exchange items go straight into the adapter's list, under a lock on that list, after
        // any sections added above.
        synchronized(adapter.items) {
            adapter.items.addAll(items)
        }
        // Six spans per row; SearchSpanSizeLookup decides how many spans each item takes, so
        // header and entry widths come from it, not from here.
        val manager = GridLayoutManager(activity.applicationContext, 6)
        manager.spanSizeLookup = SearchSpanSizeLookup(activity, adapter)
        activity.binding.recyclerPopular.layoutManager = manager
        activity.binding.recyclerPopular.adapter = adapter
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Each branch casts o and the receiver to its own types, so variant, receiver and argument
        // must agree.
        when (variant) {
            // Six variants share one target: the changed indicator component goes to the static
            // onComponentChanged together with the edit fragment.
            0, 1, 2, 3, 4, 5 -> {
                val component = o as IndicatorComponent
                IndicatorEditFragment.onComponentChanged(receiver as IndicatorEditFragment, component)
                return Unit
            }
            // postValue hands the value to the main thread, so these variants can be invoked from
            // any thread.
            6, 7, 22 -> {
                (receiver as MutableLiveData<Resource<*>?>).postValue(o as Resource<*>?)
                return Unit
            }
            // Renders a watchlist state into the watchlist fragment. The previous resource is read
            // before lastResource is overwritten, because the tab rebuild and the menu check below
            // both compare against it.
            8 -> {
                val resource = o as Resource<WatchlistsState>
                val fragment = receiver as NavWatchlistFragment
                val previous = fragment.lastResource
                val previousData = previous?.data
                fragment.lastResource = resource
                val isSuccess = resource is Success
                // Touches are intercepted and the edit button is disabled for every state other
                // than Success, including failures.
                fragment.binding.parentFrame.setInterceptTouchEvents(!isSuccess)
                fragment.binding.editButton.isEnabled = isSuccess
                if (resource is Failure) {
                    val throwable = resource.throwable
                    // A user-data version mismatch asks the user to update through a dialog.
                    // UserModelError failures show nothing, and any other failure shows one error
                    // snackbar, which is not created again while the stored one is still shown or
                    // queued.
                    if (throwable is UserDataVersionMissmatchError) {
                        val context = fragment.requireActivity()
                        AlertDialog.Builder(context)
                            .setMessage(context.getString(R.string.userdata_version_update_required))
                            .setNeutralButton(R.string.later, null)
                            .setPositiveButton(R.string.update, ContextDialogListener(context, 7))
                            .show()
                    } else if (throwable !is UserModelError) {
                        val bar = fragment.errorSnackbar
                        if (bar == null || !bar.isShownOrQueued) {
                            val snackbar = fragment.binding.viewPager.somethingWentWrongSnack(-2)
                            snackbar.show()
                            fragment.errorSnackbar = snackbar
                        }
                    }
                } else {
                    // Any state that is not a failure closes a lingering error snackbar.
                    fragment.errorSnackbar?.dismiss()
                }
                val state = resource.data
                if (state != null) {
                    val callback = fragment.undoSnackbarCallback
                    val pageChangeCallback = fragment.pageChangeCallback
                    fragment.binding.tabLayout.setSelectedTabIndicator(fragment.tabIndicator)
                    val selectedIndex = state.selectedIndex
                    val removal = state.removal
                    val current = state.currentWatchlist
                    val query = state.searchQuery
                    var watchlists = state.watchlists
                    val filtered = state.filteredWatchlists
                    val previousWatchlists = previousData?.watchlists
                    val previousFiltered = previousData?.filteredWatchlists
                    // Tabs are rebuilt only when the shown watchlists differ from the previous state
                    val unchanged = previousData != null && previousWatchlists != null &&
                        watchlists.size == previousWatchlists.size &&
                        filtered?.size == previousFiltered?.size &&
                        query == previousData.searchQuery &&
                        state.editMode == previousData.editMode &&
                        (filtered == null || previousFiltered == null ||
                            filtered.zip(previousFiltered).all { (left, right) ->
                                left.id == right.id && left.name == right.name && left.order == right.order
                            }) &&
                        watchlists.zip(previousWatchlists).all { (left, right) ->
                            left.id == right.id && left.name == right.name && left.order == right.order
                        }
                    // The comparison covers counts, search query, edit mode and each entry's id,
                    // name and order, pairwise. Renaming one watchlist or toggling edit mode
                    // forces a rebuild, while changes only in other fields leave the tabs alone.
                    // Filtered lists must be both null, or both present with equal size and
                    // matching entries.
                    if (!unchanged) {
                        // Any open dialog is closed and forgotten before the rebuild.
                        fragment.dialog?.dismiss()
                        fragment.dialog = null
                        // trim runs only when the full watchlist count changed while no search is
                        // active. For example, going from 4 to 3 watchlists with no filter calls
                        // it, and a change in the filtered count alone does not.
                        if (previousData?.watchlists?.size != watchlists.size && filtered == null) {
                            fragment.pagerAdapter?.trim()
                        }
                        // The page-change callback is detached while the adapter's list is
                        // replaced and then attached again, so page changes caused by the swap do
                        // not reach it.
                        fragment.binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                        val pagerAdapter = fragment.pagerAdapter
                        if (pagerAdapter != null) {
                            // The pager shows the filtered list during a search, otherwise all
                            // watchlists.
                            val list = filtered ?: watchlists
                            pagerAdapter.watchlists.clear()
                            pagerAdapter.watchlists.addAll(list)
                            pagerAdapter.notifyDataSetChanged()
                        }
                        fragment.binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                        (filtered ?: watchlists).forEachIndexed { index, watchlist ->
                            val tab = fragment.binding.tabLayout.getTabAt(index)
                            if (tab != null) {
                                // Only sponsored watchlists get an icon. Other tabs have their
                                // icon set to null, so a tab that showed a sponsored watchlist
                                // before loses the icon.
                                val icon = if (watchlist.isSponsored) {
                                    // The sponsored icon is created once and cached
                                    if (fragment.sponsoredIcon == null) {
                                        fragment.sponsoredIcon = ContextCompat.getDrawable(
                                            fragment.requireContext(),
                                            R.drawable.ic_sponsored,
                                        )?.scaled(fragment.requireContext(), 18.0f)
                                    }
                                    fragment.sponsoredIcon
                                } else {
                                    null
                                }
                                tab.icon = icon
                            }
                        }
                        fragment.binding.tabLayout.requestLayout()
                        fragment.binding.tabLayout.addOnLayoutChangeListener(
                            SelectedTabLayoutListener(fragment, selectedIndex),
                        )
                        // From here on, watchlists is the list the tabs show, so the long-click
                        // listeners below index into the same list as the tabs.
                        if (filtered != null) {
                            watchlists = filtered
                        }
                        // The TabLayout's first child is cast to the LinearLayout that holds the
                        // tab views, and each tab view gets a long-click listener with its
                        // position.
                        val tabStrip = fragment.binding.tabLayout.getChildAt(0) as LinearLayout
                        val childCount = tabStrip.childCount
                        for (i in 0 until childCount) {
                            tabStrip.getChildAt(i)?.setOnLongClickListener(TabLongClickListener(watchlists, i, fragment))
                        }
                        fragment.selectTab(selectedIndex)
                        if (current != null) {
                            fragment.setEditable(current.isEditable, false)
                        }
                        // A search with no matches hides the pager with INVISIBLE, which keeps its
                        // size, and shows the empty layout with the query in its message. Every
                        // other case shows the pager and hides the empty layout.
                        if (filtered != null && filtered.isEmpty()) {
                            fragment.binding.layoutEmptyList.root.visibility = View.VISIBLE
                            fragment.binding.viewPager.visibility = View.INVISIBLE
                            fragment.binding.layoutEmptyList.setupEmptyListLayout(
                                R.drawable.ic_insert_chart,
                                fragment.getString(R.string.empty_tickers_title),
                                fragment.getString(R.string.search_empty_result, query),
                                fragment.getString(R.string.search_instrument_globally),
                                EmptyListClickListener(4, fragment, state),
                            )
                        } else {
                            fragment.binding.layoutEmptyList.root.visibility = View.INVISIBLE
                            fragment.binding.viewPager.visibility = View.VISIBLE
                        }
                        // The bottom bar is shown again only when the current watchlist is not
                        // editable and the fragment is not hidden.
                        if (current != null && !current.isEditable && !fragment.isHidden) {
                            val navigation = fragment.bottomNavigation
                            if (navigation != null) {
                                (navigation as BottomNavFragment).showBottomBar()
                            }
                        }
                    }
                    // A removal from Navigation shows one "deleted" snackbar with an undo action,
                    // unless one is already shown or queued. The shared callback is added to it so
                    // that the branch below can remove it again.
                    if (removal != null && removal.source == ActionSource.Navigation) {
                        val bar = fragment.undoSnackbar
                        if (bar == null || !bar.isShownOrQueued) {
                            val snackbar = fragment.binding.root.snack(R.string.deleted)
                            snackbar.setAction(R.string.undo, NavWatchlistClickListener(fragment, 1))
                            snackbar.addCallback(callback)
                            snackbar.show()
                            fragment.undoSnackbar = snackbar
                        }
                    }
                    // Once the state no longer carries a removal, a visible undo snackbar is
                    // closed. Its callback is removed first, so dismissing it does not run that
                    // callback.
                    if (removal == null) {
                        val bar = fragment.undoSnackbar
                        if (bar != null && bar.isShownOrQueued) {
                            val snackbar = fragment.undoSnackbar
                            if (snackbar != null) {
                                snackbar.removeCallback(callback)
                                snackbar.dismiss()
                            }
                        }
                    }
                }
                // Edit mode is applied only from Success data, after the tabs have been settled.
                if (resource is Success) {
                    fragment.applyEditMode(resource.data.editMode)
                }
                // The options menu is refreshed only while the fragment is visible. The refresh is
                // skipped when the resource kind is unchanged and the current watchlist type is
                // the same object, or when the data is still updating. A change of resource kind
                // always refreshes, and so does a finished update, for example previous isUpdating
                // true and new isUpdating false.
                if (fragment.isVisible) {
                    if (resource::class == previous?.let { it::class } &&
                        (previous?.data?.isUpdating != true || resource.data?.isUpdating != false)
                    ) {
                        val newType = resource.data?.currentWatchlist?.type
                        val oldType = previous?.data?.currentWatchlist?.type
                        // The types are compared by identity, not by equals.
                        if (newType === oldType) {
                            return Unit
                        }
                        if (resource.data?.isUpdating == true) {
                            return Unit
                        }
                    }
                    fragment.activity?.invalidateOptionsMenu()
                }
                return Unit
            }
            9 -> {
                val text = o as String
                (receiver as QueryInputHandler).onQueryChanged(text)
                return Unit
            }
            // Follows the socket lifecycle: an opened event stores the socket, a failure marks the
            // connection Failed, and closing or closed clears the socket and completes the message
            // stream.
            10 -> {
                val event = o as WebSocketEvent
                val connection = receiver as WebSocketConnection
                if (event is WebSocketOpened) {
                    connection.socketHolder.webSocket = event.webSocket as WebSocket
                } else if (event is WebSocketFailure) {
                    connection.setState(ConnectionState.Failed)
                } else if (event is WebSocketClosing || event is WebSocketClosed) {
                    // Clearing the socket and completing the emitter both happen under the
                    // connection's lock, so other code that synchronizes on the same connection
                    // sees both changes or neither.
                    synchronized(connection) {
                        connection.socketHolder.webSocket = null
                        connection.messages.emitter.onComplete()
                    }
                }
                return Unit
            }
            // Opens a time picker seeded with the given calendar and passes the chosen time to the
            // fragment's listener. The tag lets the child fragment manager find the dialog again.
            11 -> {
                val calendar = o as Calendar
                val fragment = receiver as OrderConstructorV3Fragment
                val picker = TimePickerDialogFragment.newInstance(calendar)
                picker.setPositiveButtonListener(fragment.timeSelectedListener)
                picker.show(
                    fragment.childFragmentManager,
                    "com.zalveria.android.feature.order.constructor.v3.presentation.entity.TimePickerTag",
                )
                return Unit
            }
            12 -> {
                (receiver as PublishLiveData<UiEvent?>).postValue(o as UiEvent?)
                return Unit
            }
            13 -> {
                val model = o as OrderStyleUiModel
                (receiver as OrderStyleEditFragment).render(model)
                return Unit
            }
            // Renders subscription state. Success fills the prices, status lines and warnings,
            // Failure hides the progress and shows a single error snackbar, and any other state
            // leaves the views untouched.
            14 -> {
                val resource = o as Resource<SubscriptionState>
                val fragment = receiver as PaidSubscriptionFragment
                val checkedListener = fragment.periodCheckedListener
                if (resource is Success) {
                    val data = resource.data
                    fragment.binding.progress.isVisible = false
                    fragment.binding.content.isVisible = true
                    val pricesByPeriod = data.pricesByPeriod
                    val statusLines = data.statusLines
                    fragment.subscriptionLabel = data.subscriptionLabel
                    // The label is stored before onPrepareMenu is called directly, so a menu that
                    // already exists reflects it at once. If there is no menu yet, nothing is
                    // called here.
                    val menu = fragment.menu
                    if (menu != null) {
                        fragment.onPrepareMenu(menu)
                    }
                    fragment.binding.buttonUpgrade.isEnabled = data.canUpgrade
                    // Status lines are joined one per line, each passed through TextTransform, and
                    // the status block is hidden when there are none.
                    fragment.binding.proSummary.text = statusLines.joinToString("\n", transform = TextTransform(18))
                    fragment.binding.statusLayout.isVisible = statusLines.isNotEmpty()
                    // When both flags are set, the pro warning wins over the platform warning.
                    if (data.showProWarning) {
                        fragment.binding.warning.isVisible = true
                        fragment.binding.warning.setText(R.string.subscription_pro_warning)
                    } else if (data.showPlatformWarning) {
                        fragment.binding.warning.isVisible = true
                        fragment.binding.warning.setText(R.string.subscription_platform_warning)
                    } else {
                        fragment.binding.warning.isVisible = false
                    }
                    val period = data.selection.period
                    // The checked listener is removed while the period button is checked in code
                    // and added back afterwards, so the listener does not run for this check.
                    fragment.binding.timeGroup.removeOnButtonCheckedListener(checkedListener)
                    fragment.binding.timeGroup.check(
                        when (period) {
                            BillingPeriod.Month -> R.id.monthly
                            BillingPeriod.Year -> R.id.yearly
                        },
                    )
                    fragment.binding.timeGroup.addOnButtonCheckedListener(checkedListener)
                    // The chosen period's button gets the selected color and a check icon, and the
                    // other button gets the default color and no icon. Prices are submitted only
                    // when the map holds a list for that period.
                    when (period) {
                        BillingPeriod.Month -> {
                            fragment.binding.monthly.setTextColor(ColorStateList.valueOf(fragment.selectedTextColor))
                            fragment.binding.monthly.setIconResource(R.drawable.ic_action_check)
                            val list = pricesByPeriod[BillingPeriod.Month]
                            if (list != null) {
                                fragment.priceAdapter?.submitItems(list)
                            }
                            fragment.binding.yearly.setTextColor(ColorStateList.valueOf(fragment.defaultTextColor))
                            fragment.binding.yearly.icon = null
                        }
                        BillingPeriod.Year -> {
                            fragment.binding.yearly.setTextColor(ColorStateList.valueOf(fragment.selectedTextColor))
                            fragment.binding.yearly.setIconResource(R.drawable.ic_action_check)
                            val list = pricesByPeriod[BillingPeriod.Year]
                            if (list != null) {
                                fragment.priceAdapter?.submitItems(list)
                            }
                            fragment.binding.monthly.setTextColor(ColorStateList.valueOf(fragment.defaultTextColor))
                            fragment.binding.monthly.icon = null
                        }
                    }
                    // A further step is posted on the root view to run 250 ms later.
                    fragment.binding.root.postDelayed(PaidSubscriptionRunnable(fragment, 1), 250L)
                } else if (resource is Failure) {
                    fragment.binding.progress.isVisible = false
                    val bar = fragment.errorSnackbar
                    if (bar == null || !bar.isShownOrQueued) {
                        // The dismissal callback is attached before the snackbar is shown, so it
                        // runs whenever this snackbar goes away.
                        val snackbar = fragment.binding.content.somethingWentWrongSnack()
                            .callback(onDismissed = PaidSubscriptionAction(fragment, 4))
                        snackbar.show()
                        fragment.errorSnackbar = snackbar
                    }
                }
                return Unit
            }
            // A successful result with a logged-in user finishes the activity with RESULT_OK.
            // Null, failed or logged-out results do nothing.
            15 -> {
                val resource = o as Resource<UserModel>?
                val fragment = receiver as PasswordResetFragment
                if (resource != null) {
                    val model = resource.takeIfSuccess()
                    if (model != null && model.isLoggedIn) {
                        val activity = fragment.requireActivity()
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
                return Unit
            }
            16 -> {
                val event = o as AuthEvent
                val fragment = receiver as PasswordResetFragment
                // For reset errors, an unknown user sets an error on the email field, and any
                // other error shows a snackbar with the error's message, which is kept in
                // errorSnackbar. A sent reset shows a toast and pops this fragment off the back
                // stack.
                if (event is AuthError) {
                    fragment.showProgress(false)
                    val error = event.error
                    if (error is FirebaseAuthInvalidUserException) {
                        fragment.binding.layoutEmail.error = fragment.getString(R.string.error_email_does_not_exist)
                    } else {
                        // Without a view, for example after the view has been destroyed, the
                        // snackbar is skipped.
                        val view = fragment.view
                        if (view != null) {
                            val message = fragment.getString(R.string.error_unknown, error.message)
                            val snackbar = view.errorSnack(message, 0)
                            if (snackbar != null) {
                                fragment.errorSnackbar = snackbar
                                snackbar.show()
                            }
                        }
                    }
                } else if (event is PasswordResetSent) {
                    fragment.showProgress(false)
                    Toast.makeText(fragment.requireContext(), R.string.password_reset_requested, Toast.LENGTH_LONG).show()
                    fragment.parentFragmentManager.popBackStack()
                }
                return Unit
            }
            17 -> {
                val item = o as StreamItem
                (receiver as EventRelay).onNext(item)
                return Unit
            }
            18, 21 -> {
                (receiver as PublishLiveData<Resource<*>?>).postValue(o as Resource<*>?)
                return Unit
            }
            19 -> {
                val model = o as PositionStyleUiModel
                (receiver as PositionStyleEditFragment).render(model)
                return Unit
            }
            20 -> {
                val event = o as AuthEvent
                val fragment = receiver as ProfileFragment
                // Any error stops both progress indicators. Known exception types map to their own
                // messages, and every other error shows its own message.
                if (event is AuthError) {
                    fragment.resetPasswordPreference?.showProgress(false)
                    fragment.verifyEmailPreference?.showProgress(false)
                    val error = event.error
                    if (error is FirebaseAuthInvalidCredentialsException) {
                        val view = fragment.view
                        if (view != null) {
                            view.errorSnack(fragment.getString(R.string.error_invalid_password))?.show()
                        }
                    } else if (error is FirebaseAuthUserCollisionException) {
                        val view = fragment.view
                        if (view != null) {
                            view.errorSnack(fragment.getString(R.string.error_email_in_use))?.show()
                        }
                    } else if (error is FirebaseTooManyRequestsException) {
                        val view = fragment.view
                        if (view != null) {
                            view.errorSnack(R.string.error_too_many_requests)?.show()
                        }
                    } else {
                        val view = fragment.view
                        if (view != null) {
                            view.errorSnack(fragment.getString(R.string.error_unknown, error.message), 0)?.show()
                        }
                    }
                } else if (event is PasswordResetSent) {
                    val context = fragment.context
                    if (context != null) {
                        Toast.makeText(
                            context,
                            fragment.getString(R.string.reset_password_email_sent, fragment.email),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                    // After the reset mail is sent, the preference keeps its progress shown and
                    // stays disabled, and PasswordResetRequested is emitted on the interactor's
                    // events.
                    fragment.resetPasswordPreference?.showProgress(true)
                    fragment.resetPasswordPreference?.isEnabled = false
                    fragment.viewModel.authInteractor.events().emit(PasswordResetRequested)
                } else if (event is VerificationEmailSent) {
                    fragment.verifyEmailPreference?.showProgress(false)
                    val context = fragment.context
                    if (context != null) {
                        Toast.makeText(
                            context,
                            fragment.getString(R.string.verification_email_sent, event.email),
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                } else if (event == ConfirmProfileDeletion) {
                    // Deleting the profile needs confirmation; only the positive button runs
                    // ProfileDialogListener.
                    AlertDialog.Builder(fragment.requireContext())
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.delete, ProfileDialogListener(fragment, 2))
                        .setMessage(R.string.profile_delete_confirmation)
                        .create()
                        .show()
                } else if (event is ProfileDeletionBlocked) {
                    val message = fragment.getString(R.string.profile_delete_warning, event.source.label)
                    val dialog = AlertDialog.Builder(fragment.requireContext())
                        .setPositiveButton(R.string.ok, null)
                        .setMessage(message)
                        .create()
                    dialog.show()
                    // The message view is looked up after show and is linkified only if it is
                    // found, which turns e-mail addresses in the message into links.
                    val messageView = dialog.findViewById<TextView>(android.R.id.message)
                    if (messageView != null) {
                        Linkify.addLinks(messageView, Linkify.EMAIL_ADDRESSES)
                    }
                } else if (event is ProfileDeletionFailed) {
                    fragment.deletePreference?.showProgress(false)
                    val message = event.error.message
                    val builder = AlertDialog.Builder(fragment.requireContext())
                        .setPositiveButton(R.string.snackbar_dismis_button, null)
                        .setTitle(R.string.error_title)
                        .setMessage(message)
                    // The copy button is offered only for a non-blank message, so there is always
                    // something to copy.
                    if (!message.isNullOrBlank()) {
                        builder.setNegativeButton(R.string.copy, DialogClickActions(14, fragment, message))
                    }
                    builder.create().show()
                }
                return Unit
            }
            23 -> return showSearchSuggestions(o)
            24 -> {
                val query = o as String
                val viewModel = receiver as SearchViewModel
                // update replaces the state atomically, and it retries the copy if another writer
                // changed the state in the meantime.
                viewModel.uiState.update { it.copy(query) }
                return Unit
            }
            25 -> {
                val input = o as MapperInput
                // Returns the mapped value instead of Unit.
                return (receiver as ValueMapper).map(input)
            }
            26, 27 -> {
                // The number is converted to Float, and the amount actually scrolled is returned.
                val floatValue = (o as Number).toFloat()
                return (receiver as ScrollScope).scrollBy(floatValue)
            }
            28 -> {
                (receiver as PriceListAdapter).submitItems(o as List<Nothing>)
                return Unit
            }
            else -> {
                // Every variant not listed above, out-of-range values included, sets up the TOTP
                // screen. The install buttons and each setup step get click listeners bound to the
                // fragment, and the step listeners are also given the setup data.
                val setup = o as TotpSetup
                val fragment = receiver as TotpSetupFragment
                fragment.binding.installGoogle.setOnClickListener(TotpClickListener(fragment, 2))
                fragment.binding.installMicrosoft.setOnClickListener(TotpClickListener(fragment, 3))
                fragment.binding.stepOpen.setOnClickListener(TotpStepClickListener(fragment, setup, 2))
                fragment.binding.stepCopy.setOnClickListener(TotpStepClickListener(fragment, setup, 0))
                fragment.binding.stepScan.setOnClickListener(TotpStepClickListener(setup, fragment))
                return Unit
            }
        }
    }
}
