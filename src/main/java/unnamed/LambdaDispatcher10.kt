/*
 * Bundles many three-argument lambdas into one Function3 whose kind picks the body, with first and
 * second as the values each lambda captured and p1 to p3 as its call arguments. Each branch casts
 * those five values to the types its body needs, so a caller must pair a kind with captures and
 * arguments of exactly those types or the cast throws ClassCastException. Several branches forward
 * everything unchanged to a library function and return its result. The others update shape
 * editing state, emit Compose UI for a paywall requirements sheet, a wallet search field and a
 * wallet list row, or compute a move offset for a shape-list row. Branches 6, 9 and the fallback
 * take the Composer and its changed flags as p2 and p3 and skip their body when the flags allow
 * it.
 */
package unnamed

import android.text.Spannable
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.TextFieldPressGestureFilterKt
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material.TabKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.`TabRowKt$ScrollableTabRowImpl$1$scope$1$1`
import androidx.compose.material3.`TabRowKt$TabRowImpl$1$scope$1$1`
import androidx.compose.material3.Text
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.serialization.RouteBuilder
import androidx.navigation.serialization.RouteSerializerKt
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.ShapeData
import java.util.UUID
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.sync.MutexImpl
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3

/**
 * kind selects the branch in invoke, and first and second are read only there, cast differently
 * per branch; kinds 0 through 16 have their own branch, while every other value runs the fallback
 * wallet row.
 */
class LambdaDispatcher10(val kind: Int, val first: Any?, val second: Any?) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val kind = kind
    val second = second
    val first = first
    when (kind) {
      0 -> {
        // Kind 0 takes the edit state and layout controller as captures, and receives the new
        // shape, its optional payload and a layout list.
        val editState = first as ShapeEditState
        val layoutController = second as ShapeLayoutController
        val data = p1 as ShapeData
        val payload = p2 as ShapePayload?
        val list = p3 as List<*>
        // Shape and payload are stored on the edit state before the controller gets the list, so
        // both are already set when setLayout runs.
        editState.shape = data
        editState.payload = payload
        layoutController.setLayout(list)
        return Unit
      }
      // Kind 1 passes the captured function and value plus the call's Throwable, value and
      // CoroutineContext straight to BufferedChannel.d and returns its result.
      1 -> return BufferedChannel.d(first as ((Any?) -> Any?), second, p1 as Throwable, p2, p3 as CoroutineContext)
      2 -> {
        val actions = first as ChangeNetworkActions
        val state = second as androidx.compose.runtime.State<*>
        // Kind 2 reads the current chain selection from the captured state on each call; the
        // dismiss and back lambdas call the captured actions only when they are invoked.
        val entry = p1 as RouteEntry
        val composer = p2 as Composer
        val intValue = p3 as Int
        ChangeNetworkContent(
          chains = com.valtatix.appkit.client.a.a_4,
          config = state.value as ChainSelection,
          onDismiss = { actions.onDismiss() },
          onBack = { actions.onBack() },
          composer = composer, changed = 0,
        )
        return Unit
      }
      // Kinds 3, 4 and 5 only forward the captures and arguments, cast, to the named function and
      // return what it returns.
      3 -> return ContextMenuUiKt.e(
        first as ((Any?) -> Any?), second as ContextMenuColors, p1 as ColumnScope, p2 as Composer, p3 as Int,
      )
      4 -> return IndicationKt.b(
        first as Indication, second as InteractionSource, p1 as Modifier, p2 as Composer, p3 as Int,
      )
      5 -> return MutexImpl.b(
        first as MutexImpl, second, p1 as Throwable, p2, p3 as CoroutineContext,
      )
      6 -> {
        val primaryText = first as String
        val secondaryText = second as String
        val columnScope = p1 as ColumnScope
        val composer = p2 as Composer
        val intValue = p3 as Int
        // The body runs when the masked flags differ from 16 or the composer cannot skip; p3 = 16
        // makes the first argument false so the group may be skipped, while p3 = 17 masks to 17
        // and forces a run.
        if (composer.shouldExecute(intValue and 0x11 != 16, intValue and 1)) {
          Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
          ) {
            Text(
              text = stringResource(R.string.paywall_exp_monthly_req_title),
              fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(Modifier.height(8.dp))
            Text(
              text = stringResource(R.string.paywall_exp_monthly_req_subtitle),
              color = PaywallExpComponents.subtitleColor,
              style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(16.dp))
            // The two captured strings go to the summary unchanged, so it shows whatever text was
            // captured when this lambda was made.
            PaywallExpComponents.RequirementsSummary(primaryText, secondaryText, composer, 0)
            Spacer(Modifier.height(24.dp))
            PaywallExpComponents.RequirementItem(
              iconRes = R.drawable.ic_date,
              title = stringResource(R.string.paywall_exp_req_active_days_title),
              threshold = stringResource(R.string.paywall_exp_req_active_days_min),
              description = stringResource(R.string.paywall_exp_req_active_days_desc),
              hint = stringResource(R.string.paywall_exp_req_active_days_hint),
              composer = composer, changed = 0,
            )
            Spacer(Modifier.height(24.dp))
            // The trade volume item passes a null threshold, unlike the active days item above it.
            PaywallExpComponents.RequirementItem(
              iconRes = R.drawable.ic_currency_usd,
              title = stringResource(R.string.paywall_exp_req_trade_volume_title),
              threshold = null,
              description = stringResource(R.string.paywall_exp_req_trade_volume_desc),
              hint = stringResource(R.string.paywall_exp_req_trade_volume_hint),
              composer = composer, changed = 0x180,
            )
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      // Kinds 7 and 8 forward their cast captures and arguments in the same way; kind 7 accepts a
      // nullable Int as p1.
      7 -> return RouteSerializerKt.a(
        first as Map<*, *>, second as RouteBuilder, p1 as Int?, p2 as String, p3 as NavType<out Any>,
      )
      8 -> return SearchBarKt.m(
        first as Density, second as Animatable<*, *>, p1 as Path,
        p2 as Size, p3 as LayoutDirection,
      )
      9 -> {
        // Kind 9 draws a search field row, where the captured state supplies the query, p1 is the
        // slot that draws the text input, and the captured actions handle clearing.
        val searchInput = first as SearchInputActions
        val state = second as androidx.compose.runtime.State<*>
        val function = p1 as ((Any?, Any?) -> Unit)
        val composer = p2 as Composer
        var intValue = p3 as Int
        // When the bits under mask 6 are zero, the slot instance is compared: 4 marks it changed
        // and 2 unchanged, so p3 = 16 with an unchanged slot becomes 18.
        if ((intValue and 6) == 0) {
          intValue = intValue or if (composer.changedInstance(function)) 4 else 2
        }
        // Continuing that example, 18 and 0x13 is 18, so the first argument is false and the row
        // may be skipped; a changed slot gives 20, which masks to 16 and runs.
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
          Row(
            modifier = Modifier.padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
          ) {
            Spacer(Modifier.width(10.dp))
            Icon(
              imageVector = ImageVector.vectorResource(com.valtatix.appkit.R.drawable.ic_search),
              contentDescription = "Search",
              modifier = Modifier.size(14.dp),
              tint = AppKitTheme.colors(composer).foreground.secondary,
            )
            Spacer(Modifier.width(6.dp))
            // Weight 1 gives the box the width left after the icon and spacers, and the box stacks
            // its children so the placeholder lies under the input.
            Box(
              modifier = Modifier.weight(1f),
              contentAlignment = Alignment.TopStart,
            ) {
              // Placeholder while the query is blank, clear button once something is typed
              if ((state.value as SearchInputState).searchValue.isBlank()) {
                androidx.compose.material.Text(
                  text = "Search wallets",
                  style = AppKitTheme.typography(composer).paragraph.copy(
                    color = AppKitTheme.colors(composer).foreground.secondary,
                  ),
                )
              }
              // The slot gets only the adjusted flags under mask 14, the bits that describe its
              // own parameters.
              function(composer, intValue and 14)
              // The clear button shows only for non-blank text, the opposite test from the
              // placeholder, so the two never appear together in one pass.
              if (!(state.value as SearchInputState).searchValue.isBlank()) {
                SearchInputParts.ClearButton(
                  modifier = Modifier.align(Alignment.CenterEnd),
                  onSearchCleared = { searchInput.onClearInput() },
                  visible = true, composer = composer, changed = 0,
                )
              }
            }
            Spacer(Modifier.width(6.dp))
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      // Kinds 10 to 15 forward their casts unchanged too; 13 and 14 pass a captured lambda and a
      // scope object together with the measure scope, measurable and constraints.
      10 -> return SelectionMagnifierKt.a(
        first as (() -> Unit), second as ((Any?) -> Any?), p1 as Modifier, p2 as Composer, p3 as Int,
      )
      11 -> return SpannableExtensions_androidKt.a(
        first as android.text.Spannable,
        second as ((SpanStyle, Int, Int, Any) -> Any?), p1 as SpanStyle, p2 as Int?, p3 as Int?,
      )
      12 -> return TabKt.b(
        first as ((Any?, Any?) -> Unit), second as ((Any?, Any?) -> Unit),
        p1 as ColumnScope, p2 as Composer, p3 as Int,
      )
      13 -> return `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`.a(
        first as ((`TabRowKt$ScrollableTabRowImpl$1$scope$1$1`, Measurable, Constraints?, Int) -> Any?),
        second as `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`, p1 as MeasureScope,
        p2 as Measurable, p3 as Constraints,
      )
      14 -> return `TabRowKt$TabRowImpl$1$scope$1$1`.a(
        first as ((`TabRowKt$TabRowImpl$1$scope$1$1`, Measurable, Constraints?, Int) -> Any?),
        second as `TabRowKt$TabRowImpl$1$scope$1$1`, p1 as MeasureScope,
        p2 as Measurable, p3 as Constraints,
      )
      15 -> return TextFieldPressGestureFilterKt.b(
        first as ((() -> Unit?) -> Unit), second as MutableInteractionSource, p1 as Modifier,
        p2 as Composer, p3 as Int,
      )
      16 -> {
        // Kind 16 builds a move request for a shape-list row: p3 is the row's index into the
        // captured items, and p1 and p2 are the area and shape ids sent with the request.
        val itemsRef = first as ShapeListRef
        val callbacks = second as ShapeListCallbacks
        val areaId = p1 as UUID
        val shapeId = p2 as UUID
        val intValue = p3 as Int
        val items = (itemsRef.items as Iterable<Any>)
        val count = items.count()
        // Index of the next area header at or after this row, or -1 when there is none
        var i = intValue
        // The loop walks forward with elementAt on an Iterable, and a row that is itself a header
        // stops it at once.
        while (true) {
          if (i >= count) {
            i = -1
            break
          }
          if (items.elementAt(i) is ShapeListArea) break
          i++
        }
        val item = (itemsRef.items as List<ShapeListItem>)[intValue]
        // Locked shapes produce no request; headers, unlocked shapes and any other row go on to
        // build one.
        if (item is ShapeListShape && item.locked) return Unit
        else {
          if (i == -1) {
            val model = callbacks.model
            // Without a following header, the offset counts rows to the end of the list: size 3
            // and index 1 give 3 - 1 - 1 = 1.
            val i = (itemsRef.items as List<ShapeListItem>).size - intValue - 1
            model.moveRequests.accept(MoveShapeRequest(areaId, shapeId, i))
          } else {
            val model = callbacks.model
            // With a header found, the offset counts rows between this one and the header: items
            // [Area, Shape, Shape, Area] and index 1 give i = 3 and 3 - 1 - 1 = 1, while a header
            // row itself gets -1.
            model.moveRequests.accept(MoveShapeRequest(areaId, shapeId, i - intValue - 1))
          }
          return Unit
        }
      }
      else -> {
        // Any kind above 16 draws the all-wallets row with the captured title and info callback,
        // using the same skip test on mask 0x11 as kind 6.
        val title = first as String
        val function = second as (() -> Unit)
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val intValue = p3 as Int
        if (composer.shouldExecute(intValue and 0x11 != 16, intValue and 1)) {
          WalletListItems.AllWalletsItem(
            title = title, fromInstitutional = true,
            onInfoClick = function, composer = composer, changed = 0, changed1 = 0,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
