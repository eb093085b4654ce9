package unnamed

import androidx.viewbinding.ViewBinding

/**
 * How MultiTypeAdapter shows one item class (registerMapping): the row's view binding, the binder
 * that draws the item into the row and sets its click, and the row's stable id.
 */
class ItemMapping<VB : ViewBinding>(bindingClass: Class<VB>) {
    internal val mapper = BindingMapper<VB, Any>(bindingClass)

    /** The row's binder, called with the item and the row's binding. */
    fun onClick(binder: (Any, Any) -> Unit) = mapper.bindAction { binding, item -> binder(item, binding) }

    /** The row's stable id, read by the adapter's getItemId. */
    fun onBind(itemId: (Any) -> Long) {
        mapper.transform = itemId
    }
}
