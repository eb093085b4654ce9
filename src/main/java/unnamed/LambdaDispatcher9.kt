/*
 * Packs many composable call sites and one RecyclerView row binder into a single Function2 object.
 * A constructor stores a kind number, three untyped values and an int, and invoke casts those
 * values back to the types its branch needs. For kinds 0 to 28, arg1 is the Composer. Each of
 * those branches either forwards arg2 as the Int flags together with changedBits, or ignores arg2
 * and passes updateChangedFlags(changedBits or 1). Any other kind binds a shape-list row, with
 * arg1 as the item and arg2 as its view holder. If the kind does not match the stored values,
 * invoke throws a ClassCastException.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.View
import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.AlertDialogKt
import androidx.compose.material.BackdropScaffoldKt
import androidx.compose.material.BackdropValue
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.ExposedDropdownMenu_androidKt
import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.material3.TimePickerDialogKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavBackStackEntryProviderKt
import androidx.recyclerview.widget.ItemTouchHelper
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.appkit.ui.navigation.Navigator
import com.zalveria.android.R
import com.zalveria.android.feature.discover.category.presentation.CategoryListFragment
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.extensions.onTouchDown

// Shared two-argument lambda; `kind` selects which body runs. For kind 29 the
// int argument is the item background color instead of the changed flags.
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher9 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Each value from 0 to 28 has its own branch, and every other
     * value, including the 29 set by the four-argument constructor, reaches the row-binding
     * branch.
     */
    val kind: Int
    /**
     * These three slots are cast per branch, and the same slot holds different types for different
     * kinds: for example, first is a Modifier for kind 6 and a LifecycleOwner for kinds 17 and 18.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val changedBits: Int

    /**
     * Returns the callee's result in branches such as kinds 0 and 12, and Unit in the rest. The
     * forwarding branches cast arg2 to Int, so a null or non-Int arg2 throws there, while the
     * composable branches that end in Unit never read arg2.
     */
    override operator fun invoke(arg1: Any?, arg2: Any?): Any? =
        when (kind) {
            // Passes changedBits and arg2 through unchanged, as every branch that returns its
            // callee's result does.
            0 -> AlertDialogKt.e(
                first as ColumnScope,
                second as Function2<*, *, *>,
                third as Function2<*, *, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )

            // Ignores arg2 and passes changedBits with bit 0 set through updateChangedFlags, so
            // changedBits 0 reaches the callee as updateChangedFlags(1). Kinds 3, 7 to 11, 16 and
            // 20 to 24 follow the same pattern.
            1 -> {
                GridScrollEffect(
                    first as LazyGridState,
                    second as GridScrollTarget,
                    third as Function1<*, *>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                // The explicit Unit makes Unit, rather than the callee's return, the value of this
                // when branch.
                Unit
            }

            // Passes third before second to match the callee's parameter order. Kinds 5, 10, 13,
            // 19 and 25 swap the two slots in the same way.
            2 -> AndroidSelectionHandles_androidKt.c(
                first as OffsetProvider,
                third as Alignment,
                second as Function2<*, *, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )

            3 -> {
                TitleBar(
                    first as String,
                    second as Function2<*, *, *>,
                    third as Function0<Unit>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            4 -> BackdropScaffoldKt.a(
                first as BackdropValue,
                second as Function2<*, *, *>,
                third as Function2<*, *, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            // Here third must be a Function5 and second a Function2, so storing them in the
            // opposite slots makes these casts fail.
            5 -> BasicTextContextMenuProviderKt.f(
                first as ProvidableCompositionLocal<*>,
                third as Function5<*, *, *, *, *, *>,
                second as Function2<*, *, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )

            6 -> CanvasKt.a(
                first as Modifier,
                second as String,
                third as Function1<*, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            // Calls a member of the fragment held in first, so a lambda of this kind keeps that
            // fragment reachable for as long as the lambda itself lives.
            7 -> {
                (first as CategoryListFragment).renderContent(
                    second as PullRefreshState,
                    third as State<*>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            8 -> {
                ChainAlertContent(
                    first as ChainInfo,
                    second as AlertCallbacks,
                    third as Function0<Unit>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            9 -> {
                FilterRow(
                    first as List<*>,
                    second as Function2<*, *, *>,
                    third as Function0<Unit>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            // Uses the same third-before-second order as kind 2, but with the flag handling of the
            // branches that end in Unit.
            10 -> {
                CoinListItem(
                    first as ChangeFilter,
                    third as CoinRowData,
                    second as Function2<*, *, *>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            11 -> {
                EmptySuccess(
                    first as CoinListModel,
                    second as Function2<*, *, *>,
                    third as Function0<Unit>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            // Passes second and third without casts, so whatever was stored for this kind reaches
            // the callee as it is.
            12 -> ComposableLambdaImpl.l(
                first as ComposableLambdaImpl,
                second,
                third,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            13 -> CoreTextFieldKt.o(
                first as Modifier,
                third as TextFieldSelectionManager,
                second as Function2<*, *, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            14 -> DefaultTextContextMenuDropdownProvider_androidKt.d(
                first as TextContextMenuSession,
                second as TextContextMenuDataProvider,
                third as Function0<*>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            15 -> ExposedDropdownMenu_androidKt.a(
                first as View,
                second as Density,
                third as Function0<*>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            // Both first and second are Strings here, so only their order in the stored slots
            // decides which one reaches which parameter.
            16 -> {
                TitledTextList(
                    first as String,
                    second as String,
                    third as List<*>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            // Kinds 17 and 18 both expect a LifecycleOwner in first. They differ in the scope type
            // that second must hold: resume/pause for 17 and start/stop for 18.
            17 -> LifecycleEffectKt.a(
                first as LifecycleOwner,
                second as LifecycleResumePauseEffectScope,
                third as Function1<*, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            18 -> LifecycleEffectKt.f(
                first as LifecycleOwner,
                second as LifecycleStartStopEffectScope,
                third as Function1<*, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            19 -> NavBackStackEntryProviderKt.c(
                first as NavBackStackEntry,
                third as SaveableStateHolder,
                second as Function2<*, *, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            20 -> {
                AppNavHost(
                    first as NavHostController,
                    second as String,
                    third as Function1<*, *>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            21 -> {
                NavigatorHandler(
                    first as NavController,
                    second as Navigator,
                    third as Function0<Unit>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            22 -> {
                WalletItemContent(
                    first as Wallet,
                    second as Function0<Unit>,
                    third as Function0<Unit>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            // Kinds 23 and 24 both expect a ProgressState in first but expect different types in
            // second and third.
            23 -> {
                ProgressContent(
                    first as ProgressState,
                    second as Function2<*, *, *>,
                    third as Function2<*, *, *>,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            24 -> {
                WalletConnectContent(
                    first as ProgressState,
                    second as WalletCallbacks,
                    third as Wallet,
                    arg1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                )
                Unit
            }
            25 -> RetainedValuesStoreRegistry.b(
                first as RetainedValuesStoreRegistry,
                third,
                second as Function2<*, *, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            // Passes second, third, then first, which is the order of the fourth constructor's
            // parameters. Kind 28 uses the same order.
            26 -> SegmentedButtonKt.i(
                second as Function2<*, *, *>,
                third as Function2<*, *, *>,
                first as PaddingValues,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            27 -> TextLinkScope.h(
                first as TextLinkScope,
                second as Array<Any?>,
                third as Function1<*, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            28 -> TimePickerDialogKt.c(
                second as Function2<*, *, *>,
                third as Function2<*, *, *>,
                first as Function3<*, *, *, *>,
                changedBits,
                arg1 as Composer,
                arg2 as Int
            )
            else -> {
                // Binds one shape-list row: arg1 is the item and arg2 its view holder. If first,
                // second or third are not the values the four-argument constructor stores, these
                // casts throw.
                val helper = first as ItemTouchHelper
                val callback = second as DispatchingLambda2
                val listBuilder = third as ShapeListBuilder
                val item = arg1 as BaseDiffAdapter.Item
                val holder = arg2 as BaseDiffAdapter.ItemViewHolder
                // The holder's binding must be a ShapeListItemBinding, so this branch only works
                // for holders inflated from that layout.
                val binding = holder.binding as ShapeListItemBinding
                val icon = item.icon
                val title = item.title
                val alert = item.alert
                // icon!! throws a NullPointerException for an item without an icon, before any
                // other view of the row is touched.
                binding.icon.setImageResource(icon!!)
                val listItemDrag = binding.listItemDrag
                // Installs a DragStartAction, built from the helper and this holder, as the
                // touch-down handler of the drag handle.
                listItemDrag.onTouchDown(DragStartAction(helper, holder, 2))
                // Row clicks go to a ClickListenerDispatcher with selector 6, which carries the
                // item and the callback.
                binding.itemLayout.setOnClickListener(ClickListenerDispatcher(6, item, callback))
                val itemLayout: View = binding.itemLayout
                // Creates a fresh GradientDrawable on every bind and fills it with the color
                // stored in changedBits; for example, 0xFF2A2A2A paints an opaque dark grey.
                val background = GradientDrawable()
                background.setColor(ColorStateList.valueOf(changedBits))
                itemLayout.background = background
                // Set visible on every bind, so the icon shows even if a reused holder had it
                // hidden.
                binding.itemVisibility.visibility = View.VISIBLE
                if (item.isVisible) {
                    binding.itemVisibility.setImageResource(R.drawable.ic_visibility)
                } else {
                    binding.itemVisibility.setImageResource(R.drawable.ic_invisible)
                }
                // The visibility and lock toggles both use ShapeItemToggleListener with the same
                // item and builder; only the last argument differs, 0 here and 1 for the lock.
                binding.itemVisibility.setOnClickListener(ShapeItemToggleListener(item, listBuilder, 0))
                binding.itemLock.visibility = View.VISIBLE
                if (item.isLocked) {
                    binding.itemLock.setImageResource(R.drawable.ic_lock)
                } else {
                    binding.itemLock.setImageResource(R.drawable.ic_unlock)
                }
                binding.itemLock.setOnClickListener(ShapeItemToggleListener(item, listBuilder, 1))
                // A null item color falls back to 0, which as an ARGB int is fully transparent, so
                // the icon tint becomes clear.
                binding.icon.imageTintList = ColorStateList.valueOf(item.color?.value ?: 0)
                binding.icon.visibility = View.VISIBLE
                // Recomputed on each bind: the title is disabled when item.isDisabled is true and
                // enabled otherwise.
                binding.textTitle.isEnabled = !item.isDisabled
                // With an alert, the text is the title, a space, then one more space that carries
                // an ImageSpan. A 5-character title therefore gives 7 characters, with the icon on
                // index 6. Only the Enabled status uses ic_alert_16, and any other status gets
                // ic_alert_disabled_16.
                if (alert != null) {
                    val builder = SpannableStringBuilder()
                    builder.append(title)
                    builder.append(" ")
                    if (alert.status == AlertStatus.Enabled) {
                        builder.append(" ", ImageSpan(binding.root.context, R.drawable.ic_alert_16), 0)
                    } else {
                        builder.append(" ", ImageSpan(binding.root.context, R.drawable.ic_alert_disabled_16), 0)
                    }
                    // SpannedString copies the builder into immutable text before it is set.
                    binding.textTitle.text = SpannedString(builder)
                } else {
                    // Setting the plain title also removes any icon span left over from an earlier
                    // bind of this holder.
                    binding.textTitle.text = title
                }
                Unit
            }
        }

    /**
     * Stores all five values as given; unlike the other constructors, it takes changedBits and
     * kind first.
     */
    constructor(changedBits: Int, kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changedBits = changedBits
    }

    /**
     * Fixes kind to 29, which has no numbered branch and so makes invoke run the row binder.
     */
    constructor(helper: ItemTouchHelper, callback: DispatchingLambda2, backgroundColor: Int, listBuilder: ShapeListBuilder) {
        this.kind = 29
        this.first = helper
        this.second = callback
        this.changedBits = backgroundColor
        this.third = listBuilder
    }

    /**
     * Takes its parameters in the order first, third, second, the order the callees of kinds 2, 5,
     * 10, 13, 19 and 25 expect; second must already be a Function2.
     */
    constructor(first: Any?, third: Any?, second: Function2<*, *, *>, changedBits: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.changedBits = changedBits
    }

    /**
     * Takes its parameters in the order second, third, first, the order the callees of kinds 26
     * and 28 expect; second and third must both be Function2 instances.
     */
    constructor(second: Function2<*, *, *>, third: Function2<*, *, *>, first: Any?, changedBits: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
        this.changedBits = changedBits
    }
}
