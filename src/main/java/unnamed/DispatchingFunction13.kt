/*
 * Bundles two captured values, a flag and a branch number into one callable; each invoke casts the
 * captured values and its single argument to the types that branch expects and returns the
 * branch's result. Branch 0 reads a credential list and yields an RxJava Single of the first
 * entry's value, branch 3 turns a user, an indicator list and hidden categories into an indicator
 * access state, and any number outside 0 to 6 builds a widget configuration from a loaded
 * Resource. The remaining branches forward everything to separate UI helpers.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.h
import androidx.compose.material.SnackbarData
import androidx.compose.material.d
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.e
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.a
import androidx.room.util.DBUtil
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.util.analytics.Analytics
import io.reactivex.Single
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/** One-argument function that runs one of several captured operations, chosen by [kind]. */
class DispatchingFunction13 : (Any?) -> Any? {
    /**
     * Chooses the branch in invoke and never changes after construction, so an instance always
     * runs the same branch.
     */
    @JvmField val kind: Int
    @JvmField val F0: Any?
    @JvmField val flag: Boolean
    @JvmField val F1: Any?

    constructor(function: Any?, flag: Boolean, function2: Any?, i: Int) {
        this.kind = i
        this.F0 = function
        this.flag = flag
        this.F1 = function2
    }

    override fun invoke(value: Any?): Any? {
        // If the captured values do not have the types their branch casts to, the call fails with
        // ClassCastException.
        when (kind) {
            0 -> {
                val widgId: UUID? = F0 as UUID?
                val dao = F1 as AccountRepository2
                // first() throws NoSuchElementException on an empty list, so this branch needs at
                // least one credential.
                val entity: CredentialEntity = (value as List<*>).first() as CredentialEntity

                // A null id skips both the blocking database step and the alert deletion, leaving
                // only the entity value.
                if (widgId != null) {
                    val credentialsDao = dao.credentialsDao as CredentialsDaoImpl
                    DBUtil.performBlocking(credentialsDao.db, false, true, DaoStatementFunction(widgId, 10))
                }

                if (flag && widgId != null)
                    return CompletableWrapper((dao.alertRepository as AlertRepository).deleteAlert(widgId))
                        .toSingle(entity.value)
                return Single.of(entity.value)
            }
            1 -> {
                // Kinds 1, 2 and 4 to 6 pass the captured values, the flag and the argument
                // straight through and return that helper's result unchanged.
                return a(F0 as NavBackStackEntry, flag, F1 as List<NavBackStackEntry>, value as DisposableEffectScope)
            }
            2 -> {
                return h(flag, F0 as PagerState, F1 as CoroutineScope, value as SemanticsPropertyReceiver)
            }
            3 -> {
                val indicator = F0 as IndicatorModel
                val category = indicator.category
                val screen = F1 as Analytics.Screen
                // The argument holds the user, every indicator and the set of hidden categories,
                // in that order.
                val tripleVal = value as TripleValue<*, *, *>
                val user = tripleVal.first as UserModel
                val allIndicators = tripleVal.second as List<IndicatorModel>
                val indicatorsStatus = tripleVal.third as Set<IndicatorCategory>
                val totalCount = allIndicators.size
                val filteredIndicators = allIndicators.filter {
                    it.category !in indicatorsStatus
                }
                // The set collapses duplicates, so visibleCount counts distinct indicators; five
                // indicators with two in hidden categories give visibleCount 3 and totalCount 5.
                val visibleIndicators = filteredIndicators.toSet()
                val visibleCount = visibleIndicators.size
                // Filtering the full sequence by set membership keeps the original order of
                // allIndicators.
                val visibleItems = SequenceUtils.toList(
                    SequenceUtils.map(
                        SequenceUtils.filter(
                    allIndicators.asSequence(), SetFilterFunction(visibleIndicators, 1)),
                        DispatchFunction1(8))
                        )
                // One status check drives both restrictions: lacking it while unregistered
                // requires sign-in, lacking it while registered but not premium points to the next
                // status, and holding the status, or being registered and premium, passes.
                val indicatorRequiresAuth = !user.statuses.contains(category.toUserStatus())
                val presState = if (indicatorRequiresAuth && !user.isRegistered)
                    SignInRequired(
                        ProIndicatorItem(indicator, visibleItems, visibleCount, totalCount, flag),
                        screen,
                        RestrictionType.Limit
                    ) else if (!user.statuses.contains(category.toUserStatus()) && !user.isPremium)
                    NextStatusRequired(
                        user.nextStatus,
                        ProIndicatorItem(indicator, visibleItems, visibleCount, totalCount, flag),
                        screen,
                        RestrictionType.Pro
                    )
                else PassedState(
                    ProIndicatorItem(indicator, visibleItems, visibleCount, totalCount, flag)
                )


                return presState
            }
            4 -> {
                return SearchBarDefaults.o(flag, F0 as CoroutineScope, F1 as SearchBarState, value as FocusState)
            }
            5 -> {
                return e(F0 as State<Boolean>, flag, F1 as Placeable, value as Placeable.PlacementScope)
            }
            6 -> {
                return d(flag, F0 as String, F1 as SnackbarData, value as SemanticsPropertyReceiver)
            }
            else -> {
                // Reached for every kind other than 0 to 6; the current interval and flag go into
                // each configuration.
                val currentUpdateInterval = F0 as UpdateInterval
                val args = F1 as WidgetArgs
                val widgetRes = value as Resource<*>
                val config = if (widgetRes is Success<*>) {
                    val widget = widgetRes.data as Widget
                    WidgetConfig(
                        widget.id, widget.instrumentId, widget.title, widget.label, widget.description,
                        widget.precision, widget.enabled, widget.color, widget.opacity,
                        currentUpdateInterval, flag
                    )
                } else {
                    // Only Success and Failure are handled; any other Resource throws
                    // IllegalStateException.
                    if (widgetRes !is Failure<*>) error("Unexpected resource type $widgetRes")
                    // A Failure may still carry widget data, which is then used just as on
                    // success.
                    val widget = widgetRes.data as Widget?
                    if (widget != null) {
                        WidgetConfig(
                            widget.id, widget.instrumentId, widget.title, widget.label, widget.description,
                            widget.precision, widget.enabled, widget.color, widget.opacity,
                            currentUpdateInterval, flag
                        )
                    } else {
                        // No widget data at all: fall back to defaults for this widget id
                        WidgetConfig(
                            args.widgetId, null, null, null, null, null, true, WidgetDefaults.defaultColor, 80,
                            currentUpdateInterval, flag
                        )
                    }
                }
                return WidgetConfigLoaded(config)
            }
        }
    }

    /**
     * Sets the same four fields as the first constructor; only the parameter order differs.
     */
    constructor(flag: Boolean, function: Any?, function2: Any?, i: Int) {
        this.kind = i
        this.flag = flag
        this.F0 = function
        this.F1 = function2
    }
}
