/*
 * Mobius update function for a Resource that holds chart layouts and indicators. UserDataUpdate
 * replaces the state with the mapped layouts and may emit a ChartStateEffect. Almost every other
 * action hands an update function to IndicatorLoopFactory.ifSuccess, which applies it to the
 * current resource. FitContentAction is handled inline and acts only on Success. The is-checks run
 * in order, the first match wins, and unknown actions give noChange.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.mapData

/**
 * resourceReducer is passed into the update functions that need it, so they share one instance.
 */
public class BalanceDetailsReducer public constructor(@JvmField public val resourceReducer: IndicatorLoopFactory) : Reducer {

   /**
    * The state may be null. Only UserDataUpdate tolerates that, because every other branch
    * dereferences it with !!, which throws NullPointerException.
    */
   public override fun reduce(state: Any?, action: Any?): Next {
      val resource = state as Resource<*>?
      val reducer = this.resourceReducer
      if (action is UserDataUpdate) {
         // The new state comes only from the action, so it replaces whatever state was there
         // before.
         val layouts = action.layoutsRes.mapData(LayoutsMapper(reducer, 1))
         val data = layouts.data as ChartDataState?
         val effects: Set<Any> = if (data != null) setOf(ChartStateEffect(data)) else emptySet()
         return Next.next(layouts, effects)
      }
      if (action is SetCurrentLayoutAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(action, 25))
      }
      if (action is LayoutCreateEvent) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartReducerFunction(3, reducer, action))
      }
      if (action is RemoveLayout) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ItemRemovalFunction(action, 0))
      }
      if (action is RenameLayoutAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(action, 26))
      }
      if (action is CopyLayoutId) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 19))
      }
      if (action is UndoAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, SwitchFunction(reducer, 29))
      }
      if (action is FitContentAction) {
         val current = resource!!
         // A state that is not Success leaves the model untouched, so no update or effect happens.
         return if (current is Success<*>) {
            val data = current.data as ChartDataState
            val updated = ChartDataState.copyDefault(data, null, null, null, null, 0, 0, 0, null, null, null, null, 12287)
            CommonOutlines.nextWithSuccess(updated, Success(updated), "next(...)")
         } else {
            Next.noChange()
         }
      }
      if (action is ChangeIndicatorAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartReducerFunction(action, reducer, 2))
      }
      if (action is MoveLayoutAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartReducerFunction(action, reducer, 1))
      }
      if (action is LockIndicatorAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(action, 13))
      }
      if (action is MoveIndicatorAboveAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(action, reducer, 12))
      }
      if (action is MoveIndicatorBelow) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(action, reducer, 18))
      }
      if (action is HideIndicator) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(action, 14))
      }
      if (action is CopyIndicatorAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartReducerFunction(0, reducer, action))
      }
      if (action is SetDataPointWidth) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 22))
      }
      if (action is SetPriceScaleAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 11))
      }
      if (action is SetChartType) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 21))
      }
      if (action is SetChartParams) {
         return IndicatorLoopFactory.ifSuccess(resource!!, MultiActionFunction(0, reducer, action))
      }
      if (action is SetChartColorsAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 23))
      }
      if (action is SetChartTradeParams) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 27))
      }
      if (action is SetChartIntervalAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 20))
      }
      if (action is SetChartScaleAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 28))
      }
      if (action is ResetLayoutAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 24))
      }
      if (action is ToggleMinMaxValuesVisibility) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 17))
      }
      if (action is ToggleCountdownVisibility) {
         return IndicatorLoopFactory.ifSuccess(resource!!, MultiActionFunction(1, reducer, action))
      }
      if (action is SetAxisParamsAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 29))
      }
      if (action is AddLayerAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 16))
      }
      if (action is RemoveIndicatorAction) {
         return IndicatorLoopFactory.ifSuccess(resource!!, ChartStateUpdate(reducer, action, 15))
      }
      // An action type not listed above leaves the state unchanged and emits no effect.
      return Next.noChange()
   }
}
