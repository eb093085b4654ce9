/*
 * Packs many two-argument callbacks into one Function2: the integer kind fixed at construction
 * selects a branch of invoke, and the stored values captured and extra are cast to whatever that
 * branch expects. Most branches treat the call arguments as a Compose Composer and an Int, then
 * forward the stored values, the Composer and changedFlags to a composable function. One branch
 * instead binds an indicator row view from a fragment and a color map. The secondary constructors
 * set the kind and place each argument in the slot its branch reads.
 */
package unnamed

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.BasicAlertDialogOverrideScope
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.CustomAppBarItem
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DefaultBasicAlertDialogOverride
import androidx.compose.material3.DefaultModalWideNavigationRailOverride
import androidx.compose.material3.DefaultNavigationBarOverride
import androidx.compose.material3.DefaultNavigationRailOverride
import androidx.compose.material3.DefaultShortNavigationBarOverride
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride
import androidx.compose.material3.DefaultWideNavigationRailOverride
import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.material3.NavigationBarOverrideScope
import androidx.compose.material3.NavigationRailOverrideScope
import androidx.compose.material3.ShortNavigationBarOverrideScope
import androidx.compose.material3.SingleRowTopAppBarOverrideScope
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.compose.material3.WideNavigationRailOverrideScope
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt

import com.zalveria.android.R
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.ColorUtilKt

/**
 * changedFlags and kind are vals, so every call on one instance takes the same branch with the
 * same flags.
 */
class ComposeRenderLambda(captured: Any?, extra: Any?, val changedFlags: Int, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * First stored value. Its type depends on kind: a NavController for kind 0, an
     * AddIndicatorBottomSheetDialogFragment for kind 1, and an AlertModel2 for kinds 8 and 9.
     */
    val captured: Any?

    val extra: Any?

    override fun invoke(first: Any?, second: Any?): Any? {
        // Kinds 0 through 28 each have their own branch. Any other value, including a negative
        // one, goes to the final branch. No cast is checked when an instance is built, so a kind
        // paired with values of the wrong type throws ClassCastException only here. The value of
        // the when is returned, so the composable branches yield what their target returns and the
        // row-binding branch yields Unit.
        return when (kind) {
            0 -> {
                val navController = captured as NavController
                val screen = extra as ScreenContent
                val composer = first as Composer
                val intValue = second as Int

                // App composables get changedFlags with bit 0 ORed on, then passed through
                // updateChangedFlags; for example, 6 becomes 7 and 7 stays 7. Kinds 2, 4, 6, 7, 8
                // and 9 follow the same pattern.
                ScreenHostKt.ScreenHost(navController, screen, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
            }
            // Not a composable branch: first is the row's IndicatorItem and second is its view
            // binding, so this works as a bind callback that fills one row of the add-indicator
            // list.
            1 -> {
                val fragment = captured as AddIndicatorBottomSheetDialogFragment
                val colors = extra as Map<String, Color?>
                val item = first as IndicatorItem
                val binding = second as ItemAddIndicatorBinding


                // Chips are inflated with attachToRoot set to true, which appends them to
                // binding.kinds. Clearing first keeps a rebound binding from piling the new chips
                // onto the previous item's.
                binding.kinds.removeAllViews()
                // The trailing 0 separates this row click from the watch-ad click below, which
                // builds the same listener type with 1.
                binding.root.setOnClickListener(IndicatorClickListener(fragment, item, 0))



                binding.name.text = item.name

                // Adds one chip per entry in item.kinds, in list order. An empty list leaves only
                // the optional PRO badge chip added below.
                for (kind in item.kinds) {
                    val chip =
                        IndicatorChipBinding.inflate(fragment.layoutInflater, binding.kinds, true)
                    // Every inflation of the chip layout carries the same view id, so a generated
                    // id keeps sibling chips distinct inside binding.kinds.
                    chip.kind.id = View.generateViewId()
                    chip.kind.text = kind

                    // A kind missing from the map and a kind mapped to null both get the fallback
                    // tint. A color that is found is passed through adjustAlpha with 100 before
                    // use.
                    val color = colors[kind]
                    // changedFlags holds the fallback tint for kinds without a color
                    chip.kind.backgroundTintList = ColorStateList.valueOf(
                        if (color != null) ColorUtilKt.adjustAlpha(color.value, 100) else changedFlags
                    )
                }

                // isProLite is tested first, so an item flagged as both isProLite and isPro gets
                // only the PRO Lite chip. At most one badge chip is added, and it always comes
                // after the kind chips.
                if (item.isProLite) {
                    val chip = IndicatorChipBinding.inflate(
                        fragment.layoutInflater,
                        binding.kinds,
                        true
                    )
                    chip.kind.id = View.generateViewId()
                    val pro = SpannableStringBuilder()
                    pro.append("PRO ")
                    // start is 4, the length of "PRO ", so the span set below covers indices 4 to
                    // 8, exactly the word Lite.
                    val start = pro.length
                    pro.append("Lite")
                    // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at index 4 would join the span
                    // and text appended at the end would not. The builder is not edited after
                    // this, so the span stays on Lite.
                    pro.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.text_body_dark
                            )
                        ),
                        start,
                        pro.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // SpannedString copies the builder into immutable text and keeps the span.
                    chip.kind.text = SpannedString(pro)
                    // The whole chip text uses text_body_dark, and the badge is tinted with the
                    // pro color rather than a color from the map.
                    chip.kind.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_body_dark
                        )
                    )
                    chip.kind.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.pro
                        )
                    )
                } else if (item.isPro) {
                    // The plain PRO badge is styled like the Lite chip, but its text has no span.
                    val chip = IndicatorChipBinding.inflate(
                        fragment.layoutInflater,
                        binding.kinds,
                        true
                    )
                    chip.kind.id = View.generateViewId()
                    chip.kind.text = "PRO"
                    chip.kind.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_body_dark
                        )
                    )
                    chip.kind.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.pro
                        )
                    )
                }

                // The help button shows only when both help and helpUrl are non-null. If either is
                // null, the button is set to GONE and takes no space in the row.
                if (item.help != null && item.helpUrl != null) {
                    binding.help.visibility = View.VISIBLE
                    binding.help.setOnClickListener(ActionClickListener(fragment, item, binding, 1))
                } else {
                    binding.help.visibility = View.GONE
                }

                // The watch-ad button uses the same visibility pattern, driven by isWatchAdAllowed
                // alone.
                if (item.isWatchAdAllowed) {
                    binding.watchAd.visibility = View.VISIBLE
                    binding.watchAd.setOnClickListener(IndicatorClickListener(fragment, item, 1))
                } else {
                    binding.watchAd.visibility = View.GONE
                }

                // Explicit Unit, so this branch yields a value of the invoke return type like the
                // others.
                Unit
            }
            // Kinds 10 to 28, kinds 3 and 5, and the final branch pass changedFlags and the Int
            // call argument through unchanged, with no bit forced on, to the target named in each
            // branch.
            10 -> {
                val item = captured as ClickableAppBarItem
                val menuState = extra as AppBarMenuState
                val composer = first as Composer
                val intValue = second as Int

                ClickableAppBarItem.b(item, menuState, changedFlags, composer, intValue)
            }
            11 -> {
                // Only the lambda is cast; extra is forwarded as an untyped value.
                val lambda = captured as ComposableLambdaImpl
                val composer = first as Composer
                val intValue = second as Int

                ComposableLambdaImpl.o(lambda, extra, changedFlags, composer, intValue)
            }
            12 -> {
                // The array and the lambda come from the secondary constructor that sets kind 12,
                // which stores the array as captured and the lambda as extra.
                val args = captured as Array<Any?>
                val lambda = extra as ComposableLambdaNImpl
                val composer = first as Composer
                val intValue = second as Int

                ComposableLambdaNImpl.a(
                    args,
                    changedFlags,
                    lambda,
                    composer,
                    intValue
                )
            }
            13 -> {
                val adapter = captured as ComposeViewAdapter
                val content = extra as Function2<Composer?, Int, Unit>
                val composer = first as Composer
                val intValue = second as Int

                ComposeViewAdapter.k(adapter, content, changedFlags, composer, intValue)
            }
            14 -> {
                val providedValue = captured as ProvidedValue<Any>
                val content = extra as Function2<Composer?, Int, Unit>
                val composer = first as Composer
                val intValue = second as Int


                CompositionLocalKt.a(providedValue, content, changedFlags, composer, intValue)
            }
            15 -> {
                val providedValues = captured as Array<ProvidedValue<Any>>
                val content = extra as Function2<Composer?, Int, Unit>
                val composer = first as Composer
                val intValue = second as Int

                CompositionLocalKt.c(providedValues, content, changedFlags, composer, intValue)
            }
            16 -> {
                val value = captured as CompositionLocalContext
                val content = extra as Function2<Composer?, Int, Unit>
                val composer = first as Composer
                val intValue = second as Int


                CompositionLocalKt.b(value, content, changedFlags, composer, intValue)
            }
            17 -> {
                val scope = captured as ContextMenuScope
                val colors = extra as ContextMenuColors
                val composer = first as Composer
                val intValue = second as Int

                ContextMenuScope.b(scope, colors, changedFlags, composer, intValue)
            }
            18 -> {
                val item = captured as CustomAppBarItem
                val menuState = extra as AppBarMenuState
                val composer = first as Composer
                val intValue = second as Int

                CustomAppBarItem.a(item, menuState, changedFlags, composer, intValue)
            }
            19 -> {
                val colors = captured as DatePickerColors
                val calendarModel = extra as CalendarModel
                val composer = first as Composer
                val intValue = second as Int

                DatePickerKt.G(colors, calendarModel, changedFlags, composer, intValue)
            }
            // As in kind 0, bit 0 of the flags is set. extra is the onClearClick callback handed
            // to the search bar.
            2 -> {
                val searchBarState = captured as SearchBarState2
                val onClearClick = extra as Function0<Unit>
                val composer = first as Composer
                val intValue = second as Int

                AppSearchBarKt.SearchBar(searchBarState, onClearClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
            }
            20 -> {
                val override = captured as DefaultBasicAlertDialogOverride
                val scope = extra as BasicAlertDialogOverrideScope
                val composer = first as Composer
                val intValue = second as Int
                DefaultBasicAlertDialogOverride.a(override, scope, changedFlags, composer, intValue)
            }
            21 -> {
                val override = captured as DefaultModalWideNavigationRailOverride
                val scope = extra as ModalWideNavigationRailOverrideScope
                val composer = first as Composer
                val intValue = second as Int
                DefaultModalWideNavigationRailOverride.b(override, scope, changedFlags, composer, intValue)
            }
            22 -> {
                val override = captured as DefaultNavigationBarOverride
                val scope = extra as NavigationBarOverrideScope
                val composer = first as Composer
                val intValue = second as Int
                DefaultNavigationBarOverride.a(override, scope, changedFlags, composer, intValue)
            }
            23 -> {
                val override = captured as DefaultNavigationRailOverride
                val scope = extra as NavigationRailOverrideScope
                val composer = first as Composer
                val intValue = second as Int
                DefaultNavigationRailOverride.a(override, scope, changedFlags, composer, intValue)
            }
            24 -> {
                val override = captured as DefaultShortNavigationBarOverride
                val scope = extra as ShortNavigationBarOverrideScope
                val composer = first as Composer
                val intValue = second as Int
                DefaultShortNavigationBarOverride.a(override, scope, changedFlags, composer, intValue)
            }
            25 -> {
                val override = captured as DefaultSingleRowTopAppBarOverride
                val scope = extra as SingleRowTopAppBarOverrideScope
                val composer = first as Composer
                val intValue = second as Int
                DefaultSingleRowTopAppBarOverride.a(override, scope, changedFlags, composer, intValue)
            }
            26 -> {
                val session = captured as TextContextMenuSession
                val data = extra as TextContextMenuData
                val composer = first as Composer
                val intValue = second as Int

                DefaultTextContextMenuDropdownProvider_androidKt.b(
                    session,
                    data,
                    changedFlags,
                    composer,
                    intValue
                )
            }
            27 -> {
                val override = captured as DefaultTwoRowsTopAppBarOverride
                val scope = extra as TwoRowsTopAppBarOverrideScope
                val composer = first as Composer
                val intValue = second as Int
                DefaultTwoRowsTopAppBarOverride.b(override, scope, changedFlags, composer, intValue)
            }
            28 -> {
                val override = captured as DefaultWideNavigationRailOverride
                val scope = extra as WideNavigationRailOverrideScope
                val composer = first as Composer
                val intValue = second as Int
                DefaultWideNavigationRailOverride.a(override, scope, changedFlags, composer, intValue)
            }


            3 -> {
                val text = captured as AnnotatedString
                val inlineContent = extra as List<Pair<String, Any>>
                val composer = first as Composer
                val intValue = second as Int

                AnnotatedStringResolveInlineContentKt.a(text, inlineContent, changedFlags, composer, intValue)
            }
            // content takes a RowScope as its first parameter, alongside the Composer and Int.
            4 -> {
                val modifier = captured as Modifier
                val content = extra as Function3<RowScope?, Composer?, Int, Unit?>
                val composer = first as Composer
                val intValue = second as Int

                ContentKt.Content(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
            }
            5 -> {
                val modifier = captured as Modifier
                val onDraw = extra as Function1<DrawScope?, Unit>
                val composer = first as Composer
                val intValue = second as Int

                CanvasKt.c(modifier, onDraw, changedFlags, composer, intValue)
            }
            6 -> {
                val model = captured as CategoryListItemModel
                val onClick = extra as Function1<String?, Unit>
                val composer = first as Composer
                val intValue = second as Int

                CategoryListItemKt.CategoryListItem(model, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
            }
            7 -> {
                val callbacks = captured as AlertCallbacks
                val content = extra as Function2<AlertDialogElement, Function0<Unit>, Unit>
                val composer = first as Composer
                val intValue = second as Int

                AlertDialogs.AlertDialog(callbacks, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
            }
            8 -> {
                // Kind 8 reads the screen content from extra and the alert model from captured,
                // the swapped order in which the first secondary constructor stores them.
                val screen = extra as ScreenContent
                val alertsState = captured as AlertModel2
                val composer = first as Composer
                val intValue = second as Int

                AlertDialogs.AlertSettings(screen, alertsState, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
            }
            9 -> {
                val alertsState = captured as AlertModel2
                val callbacks = extra as AlertCallbacks
                val composer = first as Composer
                val intValue = second as Int

                AlertDialogs.AlertSettingsContent(
                    alertsState,
                    callbacks,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
            }
            else -> {
                // Reached for any kind outside 0 to 28. captured must be a List and extra a
                // Collection.
                val list = captured as List<Any>
                val list2 = extra as Collection<Any>
                val composer = first as Composer
                val intValue = second as Int
                return DialogHostKt.e(list, list2, changedFlags, composer, intValue)
            }
        }
    }

    /**
     * Takes content before alerts but passes alerts first, so alerts becomes captured and content
     * becomes extra, the layout that kind 8 casts against.
     */
    constructor(
        content: ScreenContent,
        alerts: AlertModel2,
        changedFlags: Int
    ) : this(alerts, content, changedFlags, 8)

    /**
     * Fixes kind 12 and moves changedFlags from the second parameter to the third constructor
     * slot, leaving the lambda as extra.
     */
    constructor(args: Array<Any?>, changedFlags: Int, lambda: ComposableLambdaNImpl) : this(
        args,
        lambda,
        changedFlags,
        12
    )

    /**
     * captured and extra are plain constructor parameters, so they are copied into the matching
     * properties here, and invoke reads only those properties.
     */
    init {
        this.captured = captured
        this.extra = extra
    }
}
