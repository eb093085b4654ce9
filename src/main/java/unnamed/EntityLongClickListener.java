/*
 * Long-click handler that toggles one entity's selection: it wraps the entity in a one-element
 * list and asks the fragment to select it when selectionState.selected is false and deselect it
 * when true. The mode decides whether the fragment is treated as an alert list or an order list.
 */
package unnamed;

import android.view.View;

import com.zalveria.android.activity.BaseBindingFragment;
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment;
import com.zalveria.android.feature.order.list.presentation.OrderListFragment;
import com.zalveria.android.util.common.Entity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EntityLongClickListener implements View.OnLongClickListener {
   public final int mode;
   /**
    * Kept as Object and cast per mode, so the fragment passed in must implement the host type its
    * mode expects, or onLongClick throws ClassCastException.
    */
   public final Object target;
   public final Entity entity;
   public final AlertRow selectionState;

   public EntityLongClickListener(BaseBindingFragment fragment, Entity entity, AlertRow selectionState, int mode) {
      this.mode = mode;
      this.target = fragment;
      this.entity = entity;
      this.selectionState = selectionState;
   }

   public final boolean onLongClick(View view) {
      switch(this.mode) {
      case 0: {
         AlertListHost host = (AlertListHost)this.target;
         List entities = CollectionsKt.listOf(this.entity);
         boolean select = true ^ this.selectionState.selected;
         ((AlertListFragment)host).selectAlerts(entities, select);
         // Returning true reports the long click as consumed.
         return true;
      }
      case 1: {
         AlertListHost host = (AlertListHost)this.target;
         List entities = CollectionsKt.listOf(this.entity);
         boolean select = true ^ this.selectionState.selected;
         ((AlertListFragment)host).selectAlerts(entities, select);
         return true;
      }
      // Every mode other than 0 and 1 treats the target as an order list.
      default: {
         OrderListHost host = (OrderListHost)this.target;
         List entities = CollectionsKt.listOf(this.entity);
         boolean select = true ^ this.selectionState.selected;
         ((OrderListFragment)host).selectOrders(entities, select);
         return true;
      }
      }
   }
}
