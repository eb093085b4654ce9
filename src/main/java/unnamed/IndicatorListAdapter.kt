/*
 * Backs a RecyclerView list of indicators with multi-select through an action mode, drag
 * reordering through an ItemTouchHelper, and plan-based gating of each row's visibility switch.
 * Models live in items, and selection is kept by position in selectedItems. toggleSelection
 * updates that selection, onBindViewHolder reads it to mark rows, and getSelectedIndicators turns
 * it back into models. Binding wires each row's switch, click, long click, drag handle and ad
 * button to listeners that receive this adapter.
 */
package unnamed

import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.ui.indicator.IndicatorListFragment
import com.zalveria.android.util.extensions.onTouchDown

class IndicatorListAdapter(
    val recyclerView: RecyclerView,
    val fragment: IndicatorListFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items = ArrayList<IndicatorModel>()
  /**
   * Keys are positions in items, not model ids. Only selected positions are stored, because
   * toggleSelection deletes a key instead of storing false.
   */
  val selectedItems = SparseBooleanArray()
  var userPlan: UserStatus = UserStatus.Demo
  var limit = 0

  var actionMode: ActionMode? = null
  var lastClickedIndex = 0
  val actionCallback = IndicatorActionModeCallback(this)
  val dragHelper = ItemTouchHelper(
      DragCallback(
          this, recyclerView.context,
          R.color.background
      )
  )

  init {
    dragHelper.attachToRecyclerView(recyclerView)
  }

  /**
   * The order follows the selectedItems keys, which are kept in ascending order. Selecting
   * position 5 and then position 2 returns items[2] followed by items[5].
   */
  fun getSelectedIndicators(): ArrayList<IndicatorModel> =
      ArrayList<IndicatorModel>().also { list ->
        (0 until selectedItems.size()).map { selectedItems.keyAt(it) }.forEach { index ->
          list.add(items[index])
        }
      }

  /**
   * Flips the selection of pos and redraws that row. If any rows stay selected, the action mode is
   * invalidated and retitled with the count, so 3 selected rows pass 3 to selected_title. If the
   * count drops to 0, the action mode is finished.
   */
  fun toggleSelection(pos: Int) {
    if (selectedItems[pos]) {selectedItems.delete(pos)}
    else selectedItems.put(pos, true)
    notifyItemChanged(pos)
    val count = selectedItems.size()
    if (count > 0) {
      actionMode?.invalidate()
      actionMode?.title = recyclerView.context?.getString(R.string.selected_title, count)
    } else actionMode?.finish()
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
    (holder as IndicatorViewHolder).run {
      // Positions that were never selected default to false.
      itemView.isSelected = selectedItems[pos, false]
      val model = items[pos]
      binding.run {
        txtIndicatorName.text = model.name
        // The parameters row is hidden when the params string is null or empty.
        if (!TextUtils.isEmpty(model.getParamsString())) {
          txtIndicatorParams.visibility = VISIBLE
          txtIndicatorParams.text = itemView.context.getString(R.string.parameters_list, model.getParamsString())
        } else {
          txtIndicatorParams.visibility = GONE
        }
        // The old listener is detached before isChecked is set, so rebinding a recycled row does
        // not fire the previous model's listener.
        btnIndicatorVisible.setOnCheckedChangeListener(null)
        // Touching the drag handle starts a drag at once, without waiting for a long press.
        listItemDrag.onTouchDown { dragHelper.startDrag(holder) }
        // Available indicators get an active switch that mirrors model.visible. Unavailable ones
        // get a disabled, unchecked switch.
        if(model.isAvailableByAny) {
          btnIndicatorVisible.isEnabled = true
          btnIndicatorVisible.isClickable = true
          btnIndicatorVisible.isFocusable = true
          btnIndicatorVisible.isChecked = model.visible
          promoBadge.visibility = GONE
          btnIndicatorVisible.visibility = VISIBLE
          watchAd.visibility = GONE
        }
        else {
          // For an unavailable indicator, Pro and Ultra users still see the disabled switch, while
          // every other plan sees the watch-ad button instead.
          when(userPlan) {
            UserStatus.Pro, UserStatus.Ultra -> {
              btnIndicatorVisible.visibility = VISIBLE
              watchAd.visibility = GONE
            }
            else -> {
              btnIndicatorVisible.visibility = GONE
              watchAd.visibility = VISIBLE
            }
          }
          btnIndicatorVisible.isEnabled = false
          btnIndicatorVisible.isClickable = false
          btnIndicatorVisible.isFocusable = false
          btnIndicatorVisible.isChecked = false
          promoBadge.visibility = if(model.isProIndicator) VISIBLE else GONE
        }
        // The listener is attached after isChecked is set above, so setting the state does not
        // trigger it.
        btnIndicatorVisible.setOnCheckedChangeListener(IndicatorCheckListener(this@IndicatorListAdapter, model))
        itemView.setOnClickListener(
            IndicatorClickListener(
                this@IndicatorListAdapter, holder, pos,
                model
            )
        )
        itemView.setOnLongClickListener(
            ItemLongClickListener(
                3,
                this@IndicatorListAdapter,
                holder
            )
        )
        // The ad button passes the hosting activity and this row's model to the fragment's view
        // model.
        watchAd.setOnClickListener { fragment.viewModel.showLayout(fragment.requireActivity(), model) }
      }
    }
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ) = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_indicator, parent, false)
      .run { IndicatorViewHolder(this) }

}
