/*
 * Routes one invoke call to one of many small actions chosen by type, casting target and the
 * argument to the types that action expects. A mismatch throws ClassCastException. Actions that
 * return nothing fall through to Unit. Some cases build further instances of this class as steps:
 * type 11 uses a type 12 instance as its matcher, and type 24 ends its task chain with a type 25
 * mapping over the same query.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt
import androidx.compose.material.DismissState
import androidx.compose.material.SwipeToDismissKt
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.SnapshotMutableDoubleStateImpl
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.unit.Density
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.textfield.TextInputLayout
import com.valtatix.sign.client.SignInterface
import com.zalveria.android.R
import com.zalveria.android.feature.portfolio.GetTargetAssetsRequest
import com.zalveria.android.feature.portfolio.GetTargetAssetsResponse
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.ui.preference.ShapeTitlePositionPreference
import com.zalveria.android.ui.preference.TTEditTextPreferenceDialogFragment
import kotlin.text.StringsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.tasks.TasksKt

/**
 * Runs one of several small functions, chosen by [type], on [target] and the argument.
 */
class SwitchedFunction(val target: Any?, val `type`: Int) : Function1<Any?, Any?> {
    /**
     * Each case trusts that target and p1 were built for its type, so the caller must pair the
     * type with matching objects.
     */
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val descriptor = target as GeneratedDescriptor
                val index = p1 as Int
                // For example, index 2 with element name price and serial name kotlin.Int yields
                // "price: kotlin.Int"; an index past the element lists throws.
                return "${descriptor.elementNames[index]}: ${descriptor.elementDescriptors[index].serialName}"
            }
            // Returns target unchanged and ignores the argument.
            1 -> return target
            // Types 2 to 5 share one binding: the query key goes to statement position 0.
            2, 3, 4, 5 -> {
                val query = target as KeyedQuery
                val `statement` = p1 as StatementBinder
                `statement`.bindString(0, query.key)
            }
            // Cancels the scope and ignores the argument.
            6 -> (target as CoroutineScope).cancel()
            7 -> {
                val topic = target as Topic
                // True only when the item's source topic id equals this topic's id.
                return (p1 as TopicItem).source.topicId == topic.id
            }
            8 -> (target as ShapeTitlePositionPreference).updatePosition(p1 as ShapeTitlePosition)
            9 -> {
                val item = p1
                val presenter = target as GroupDialogPresenter
                // ShapeGroup is checked before ShapeEntry; an item of neither kind triggers no
                // callback and still returns Unit.
                if (item is ShapeGroup) {
                    presenter.onGroupSelected.invoke(item)
                    return Unit
                }
                if (item is ShapeEntry) {
                    presenter.onShapeSelected.invoke(item.shape)
                    return Unit
                }
            }
            10 ->
                    (target as SignInterface.DappDelegate).onConnectionStateChange(
                            p1 as DappConnectionState,
                    )
            11 -> {
                val holder = target as ActionStateHolder
                val model = p1 as NullableValue
                // The source runs CaseAction first and then continues with holder.updates; a type
                // 12 instance over the same model is the matcher, and the first item of the
                // resulting observable is returned.
                val source = RunnableSource(CaseAction(7, holder, model), 4).followedBy(holder.updates)
                val matcher = FunctionAdapter(SwitchedFunction(model, 12), 12)
                return IfObservable(source, matcher, 2).firstItem()
            }
            12 -> {
                // Matcher for type 11: compares the alert's target id with the model id.
                return (p1 as AlertStatus2).targetId() == (target as NullableValue).id
            }
            // Types 13 to 19, 21, 22, 26 and the else branch only forward target and p1 to a
            // static library helper and return its result.
            13 ->
                    return SnapshotMutableDoubleStateImpl.a(
                            target as SnapshotMutableDoubleStateImpl,
                            p1 as Double,
                    )
            14 ->
                    return SnapshotMutableFloatStateImpl.a(
                            target as SnapshotMutableFloatStateImpl,
                            p1 as Float,
                    )
            15 ->
                    return SnapshotMutableIntStateImpl.a(
                            target as SnapshotMutableIntStateImpl,
                            p1 as Int,
                    )
            16 ->
                    return SnapshotMutableLongStateImpl.a(
                            target as SnapshotMutableLongStateImpl,
                            p1 as Long,
                    )
            17 ->
                    return SnapshotMutableStateImpl.a(
                            target as SnapshotMutableStateImpl<Any?>,
                            p1,
                    )
            18 ->
                    return SnapshotStateObserver.c(
                            target as SnapshotStateObserver,
                            p1,
                    )
            19 ->
                    return StatusRunnable.c(
                            target as WorkQuery,
                            p1 as WorkDatabase,
                    )
            20 -> {
                val adapters = target as PromoColumnAdapters
                val inputLayout = adapters.inputLayout as TextInputLayout
                val text = p1 as String
                // When StringsKt.S(text) holds, the end icon mode is set to 0; otherwise the arrow
                // icon and its click listener are installed only if the mode is not already -1, so
                // later text changes do not reinstall them.
                if (StringsKt.S(text)) {
                    inputLayout.endIconMode = 0
                } else if (inputLayout.endIconMode != -1) {
                    inputLayout.endIconMode = -1
                    inputLayout.setEndIconDrawable(R.drawable.ic_baseline_keyboard_arrow_right_24)
                    inputLayout.setEndIconOnClickListener(CaseClickListener(adapters, 7))
                }
                // The error is cleared on every text change, whichever branch ran.
                inputLayout.setErrorEnabled(false)
            }
            21 ->
                    return SwipeToDismissKt.c(
                            target as DismissState,
                            p1 as Density,
                    )
            22 ->
                    return SwipeableState.c(
                            target as SwipeableState<Any?>,
                            p1 as Float,
                    )
            23 -> {
                val fragment = target as TTEditTextPreferenceDialogFragment
                val text = p1 as String
                fragment.currentText = text
                // -1 is the dialog's positive button; if no dialog exists yet, only the text is
                // stored.
                fragment.alertDialog?.getButton(-1)?.isEnabled = fragment.inputValidator.isValid(text)
            }
            24 -> {
                val viewModel = target as TargetAssetViewModel
                val portfolio = p1 as SearchQuery
                // Type 24 builds a task chain: fetch target assets with an empty request, map the
                // result twice, run it on the background scheduler, and finally map it through a
                // type 25 instance that holds the search query. The query is used only in that
                // last step.
                val repository = (viewModel.repositoryHolder as RepositoryHolder).repository as TargetAssetsRepository
                val request = GetTargetAssetsRequest()
                val response = repository.api.getTargetAssets(request).cast(GetTargetAssetsResponse::class.java)
                val assets = MappedTask(response, FunctionWrapper(IndexedFunction(27), 2), 1)
                val items: SingleTask = MappedTask(assets, FunctionBridge(IndexedTransform(13), 19), 1)
                val scheduled = items.runOn(TaskSchedulers.background)
                return MappedTask(scheduled, FunctionAdapter(SwitchedFunction(portfolio, 25), 18), 1)
            }
            25 -> {
                val query = target as SearchQuery
                val assets = p1 as List<TargetAsset>
                // Keeps the input order and marks an asset selected when its id equals the query's
                // selected asset id; with no selected asset, every flag is false. For example,
                // selected id 7 and assets 3 and 7 give false and true.
                return assets.map { asset ->
                    AssetItem(asset.id, asset.name, asset.id == query.selectedAsset?.id)
                }
            }
            26 ->
                    return TasksKt.c(
                            target as CancellationTokenSource,
                            p1 as Throwable,
                    )
            27 -> {
                val query = target as NamespaceQuery
                val `statement` = p1 as StatementBinder
                // Binds the namespace id to statement position 0.
                `statement`.bindLong(0, query.id)
            }
            28 -> {
                val params = target as UpdateQueryParams
                val `statement` = p1 as StatementBinder
                // Key goes to position 0 and value to position 1.
                `statement`.bindString(0, params.key)
                `statement`.bindLong(1, params.value)
            }
            else ->
                    return TextContextMenuModifierKt.b(
                            target as TextContextMenuBuilderScope,
                            p1 as Function1<Any?, Any?>,
                    )
        }
        return Unit
    }
}
