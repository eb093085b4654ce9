/*
 * Runs one of thirty zero-argument actions chosen by kind against target, casting target first to
 * the type that branch needs. Kinds 0 through 28 have their own branches; any other value falls to
 * the last, which builds injection parameters for InstrumentSelectFragment. Many branches pass
 * target to a library or helper call and return its result. Others build injection parameter lists
 * from fragment arguments, handle back navigation and report whether they acted, or set up a
 * stream chain or a dependency-injection scope. A target of the wrong type makes the cast throw
 * when invoke runs.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride
import androidx.compose.material3.DrawerState
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.lifecycle.CoroutineLiveData
import androidx.paging.DataSource
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.window.embedding.ExtensionEmbeddingBackend
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.account.details.presentation.InstrumentSelectFragment
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterPresetListDialog
import com.zalveria.android.feature.explore.presentation.InstrumentExploreFragment
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.ui.connect.ConnectActivity
import com.zalveria.android.ui.indicator.IndicatorsActivity
import com.zalveria.android.ui.xtrades.ExchangeTradesFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import dev.skomlach.biometric.compat.crypto.CryptographyManagerInterfaceKitkatImpl
import dev.skomlach.biometric.compat.crypto.CryptographyManagerInterfaceMarshmallowImpl
import java.io.IOException
import java.security.cert.X509Certificate
import java.util.UUID
import okhttp3.Handshake
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

/**
 * kind is fixed per instance, so one instance always takes the same branch; target is checked only
 * by that branch's cast.
 */
class ResultDispatcher(
    val target: Any?,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val b = target as ConnectActivity
                // Moves the whole task to the background whether or not this activity is its root,
                // and reports true without checking the call's own result.
                b.moveTaskToBack(true)
                true
            }

            1 -> {
                val b = target as Handshake
                val iterable: Iterable<java.security.cert.Certificate> = b.a()
                // The starting capacity is the source size when it is a Collection, else 10; with
                // three certificates the list starts at capacity 3.
                val list = ArrayList<X509Certificate>(if (iterable is Collection<*>) iterable.size else 10)
                val it: Iterator<java.security.cert.Certificate> = iterable.iterator()
                while (true) {
                    if (!it.hasNext()) {
                        break
                    }
                    val certificate = it.next()
                    // Each certificate must be an X509Certificate; any other kind makes the cast
                    // throw, and no list is returned.
                    list.add(certificate as X509Certificate)
                }
                list
            }

            2 -> {
                val b = target as Orientation
                CoreTextFieldKt.l(b)
            }

            3 -> {
                val b = target as LegacyTextFieldState
                CoreTextFieldKt.i(b)
            }

            4 -> {
                val b = target as CoroutineLiveData<*>
                CoroutineLiveData.a(b)
            }

            5 -> {
                val b = target as CryptographyManagerInterfaceKitkatImpl
                CryptographyManagerInterfaceKitkatImpl.a(b)
            }

            6 -> {
                val b = target as CryptographyManagerInterfaceMarshmallowImpl
                CryptographyManagerInterfaceMarshmallowImpl.a(b)
            }

            7 -> {
                val b = target as DataHolder
                DataHolder.loadValue(b)
            }

            8 -> {
                val b = target as DataSource<*, *>
                DataSource.d(b)
            }

            9 -> {
                val b = target as DatePickerColors
                DatePickerColors.a(b)
            }

            10 -> {
                val b = target as StreamController
                val source = b.source
                // The repository comes from a lazy holder and its stream from another lazy value;
                // if either cast fails, the branch throws before anything subscribes.
                val value = ((source.repositoryLazy as SyncLazy<*>).value as SourceRepositoryImpl).streamLazy.value
                val stream = value as EventStream<Any?>
                val emptyAction = RxFunctions.emptyAction
                // The chain is built inside out: each stage wraps the one before it, so the first
                // peek sits on the raw stream and the mapping made with ControllerStep tag 0 sits
                // just before the subscriber.
                val peeked = PeekStream(stream, ConsumerStep(SourceStep(source, 3), 0), emptyAction, 2)
                val completed = PeekStream(peeked, RxFunctions.emptyConsumer, CompletionCallback(source, 5), 2)
                val chained = ChainedStream(completed, FunctionStep(SourceStep(source, 4), 21), 2)
                val mapped = MappedStream(chained, FunctionStep(IndexedFunction(9), 22), 3)
                val mappedAgain = MappedStream(mapped, FunctionStep(SourceStep(source, 5), 17), 3)
                val scheduled = ChainedStream(mappedAgain, MapperStep(ResultMapper(3), 4), 2).observeOn(b.scheduler)
                val result = MappedStream(scheduled, MapperStep(ControllerStep(b, 0), 5), 3)
                // invoke returns whatever subscribe returns; the branch keeps no reference of its
                // own.
                result.subscribe(ConsumerStep(ControllerStep(b, 1), 15), RxFunctions.errorConsumer, emptyAction)
            }

            11 -> {
                val b = target as TextContextMenuSession
                DefaultTextContextMenuDropdownProvider_androidKt.g(b)
            }

            12 -> {
                val b = target as TwoRowsTopAppBarOverrideScope
                DefaultTwoRowsTopAppBarOverride.j(b)
            }

            13 -> {
                // The only parameter is the required preset category, cast to PresetCategory.
                val b = target as DiscoverFilterPresetListDialog
                InjectionUtils.parametersOf(
                    RequiredArgument.getValue(b, DiscoverFilterPresetListDialog.delegatedProperties[0]) as PresetCategory
                )
            }

            14 -> {
                val b = target as DrawerState
                DrawerState.c(b)
            }

            15 -> {
                // Fully qualified to tell the material DrawerState apart from the imported
                // material3 one used by kind 14.
                val b = target as androidx.compose.material.DrawerState
                androidx.compose.material.DrawerState.b(b)
            }

            16 -> {
                // target is only type-checked; the returned ViewPool is new on each call and takes
                // nothing from that view.
                target as EpoxyRecyclerView
                ViewPool()
            }

            17 -> {
                // Here, and in kinds 25 and 28, a single property is read when invoke runs and
                // passed as the only parameter.
                val b = target as ExchangeTradesFragment
                InjectionUtils.parametersOf(b.instrumentId)
            }

            18 -> {
                val b = target as ExtensionEmbeddingBackend
                ExtensionEmbeddingBackend.a(b)
            }

            19 -> {
                val b = target as BaseBindingFragment<*>
                // The container and the scope id both come from the fragment; the id is the key
                // looked up in the registry below.
                val container = FlowKey.diContainerOf(b)
                val scopeId = InjectionUtils.scopeIdOf(b)
                val scopeRegistry = container.scopeRegistry
                // Reuse the fragment's scope if it exists, otherwise create it.
                val scope = (scopeRegistry.scopes.get(scopeId) as DiScope?)
                    ?: ScopeFactory.createScope(b, b, ScopeDefaults.defaultSource)
                val logger = scope.container.logger
                var parentActivityScope: DiScope? = null
                val fragmentActivity = b.activity
                // Only a hosting activity that is a ScopeActivity supplies a parent; a detached
                // fragment has a null activity and also takes the unlinked path.
                if (fragmentActivity is ScopeActivity) {
                    parentActivityScope = fragmentActivity.scope
                }
                if (null != parentActivityScope) {
                    logger.debug("Link to parent activity scope: '" + parentActivityScope.id + "'")
                    // Linking happens on every call, whether the scope was just created or found
                    // in the registry.
                    scope.linkTo(parentActivityScope)
                } else {
                    logger.debug("Fragment '" + b + "' can't be linked to parent activity scope. No Parent Activity Scope found.")
                }
                // The scope is returned in both cases; a missing parent is only logged, not
                // treated as an error.
                scope
            }

            20 -> {
                val b = target as FrameworkSQLiteOpenHelper
                FrameworkSQLiteOpenHelper.d(b)
            }

            21 -> {
                // Passes the required string argument, the fragment's fundingFilter and an
                // optional UUID, in that order; delegated property 1 is not read.
                val b = target as FundingListFragment
                InjectionUtils.parametersOf(
                    RequiredArgument.getValue(b, FundingListFragment.delegatedProperties[0]) as String,
                    b.fundingFilter,
                    NullableArgument.getValue(b, FundingListFragment.delegatedProperties[2]) as UUID?
                )
            }

            22 -> {
                val b = target as Http2Connection
                try {
                    // An IOException from this call is caught and handed to d, with PROTOCOL_ERROR
                    // as both error codes; other exceptions propagate. Both paths yield Unit.
                    b.x.q(false, 2, 0)
                } catch (e: IOException) {
                    val code = ErrorCode.PROTOCOL_ERROR
                    b.d(code, code, e)
                }
                Unit
            }

            23 -> {
                val b = target as HostState
                HostState.computeState(b)
            }

            24 -> {
                val b = target as IndicatorsActivity
                val b0: Boolean
                // Pops one entry when the back stack has any and returns true; with an empty stack
                // it returns false, leaving back handling to the caller.
                if (b.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    b.getSupportFragmentManager().popBackStack()
                    b0 = true
                } else {
                    b0 = false
                }
                b0
            }

            25 -> {
                val b = target as IndicatorSettingsHost
                InjectionUtils.parametersOf(b.indicatorKey)
            }

            26 -> {
                val b = target as InputMethodManagerImpl
                InputMethodManagerImpl.a(b)
            }

            27 -> {
                val b = target as InputSession
                InputSession.createSession(b)
            }

            28 -> {
                val b = target as InstrumentExploreFragment
                InjectionUtils.parametersOf(b.exploreArgs)
            }

            else -> {
                // Every kind outside 0 to 28 lands here; only delegated properties 1 and 3 are
                // read, both required and both passed as Strings in that order.
                val b = target as InstrumentSelectFragment
                InjectionUtils.parametersOf(
                    RequiredArgument.getValue(b, InstrumentSelectFragment.delegatedProperties[1]) as String,
                    RequiredArgument.getValue(b, InstrumentSelectFragment.delegatedProperties[3]) as String
                )
            }
        }
    }
}
