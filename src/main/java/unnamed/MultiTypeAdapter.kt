package unnamed

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Adapter that maps each item's class to a BindingMapper and a view type; an item whose class
 * was never registered fails on lookup with an error.
 */
class MultiTypeAdapter(
    items: List<Any> = emptyList(),
    hasStableIds: Boolean = false,
    private val diffStrategy: DiffStrategy = DiffStrategy.PLAIN
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Generated view types start at 1_000_000 and count up by one per registration that has no
     * factory.
     */
    private var nextViewType = 1_000_000
    private val viewTypeIds = mutableMapOf<Class<*>, Int>()
    internal val typeByItemClass = mutableMapOf<Class<*>, BindingMapper<*, *>>()
    private val typeByViewType = mutableMapOf<Int, BindingMapper<*, *>>()
    /**
     * Copied so later changes to the caller's list do not reach the adapter.
     */
    private val itemList: MutableList<Any> = ArrayList<Any>(items)

    var items: List<Any>
        get() = itemList
        @JvmName("replaceItems")
        set(value) = setItems(value)

    init {
        setHasStableIds(hasStableIds)
    }

    fun typeAt(position: Int): BindingMapper<*, *> =
        items[position].javaClass.let { typeByItemClass[it] ?: error("No Type for $it") }

    /**
     * Registering the same class again replaces its type and assigns it a new view type.
     */
    fun <T : Any> register(clazz: Class<T>, type: BindingMapper<*, in T>) {
        typeByItemClass[clazz] = type
        // A type may supply its own view type; otherwise the next generated one is used.
        viewTypeIds[clazz] = type.factory?.invoke() ?: nextViewType++
        typeByViewType[viewTypeIds.getValue(clazz)] = type
    }

    fun <T : Any> registerMapping(clazz: Class<T>, mapping: ItemMapping<*>) = register(clazz, mapping.mapper)

    override fun getItemId(position: Int): Long {
        val item = items[position]
        val type = typeByItemClass[item.javaClass] ?: error("No Type for ${item.javaClass}")
        // The transform result wins over Timestamped; with neither, this throws, so stable ids need
        // one of them for every item.
        @Suppress("UNCHECKED_CAST")
        return (type as BindingMapper<*, Any>).transform?.invoke(item) ?: (item as? Timestamped)?.timestamp
        ?: error("Cannot get itemId. ${item.javaClass} should implement StableId or getItemId method should be set to his mapper")
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        items[position].javaClass.let { viewTypeIds[it] ?: error("No viewType for $it") }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Any>) {
        val newItems = list
        when(diffStrategy) {
            DiffStrategy.DIFF_UTIL -> {
                // The old contents are copied before clearing, so the diff compares the previous
                // list with the new one.
                val oldList = ArrayList(itemList)
                itemList.clear()
                itemList.addAll(newItems)
                DiffUtil.calculateDiff(ItemsDiffCallback(this, oldList)).dispatchUpdatesTo(this)
            }
            DiffStrategy.NOTIFY_DATASET_CHANGED -> {
                itemList.clear()
                itemList.addAll(newItems)
                notifyDataSetChanged()
            }
            // PLAIN sends no notification; the caller must refresh the view itself.
            DiffStrategy.PLAIN -> {
                itemList.clear()
                itemList.addAll(newItems)
            }
        }
    }

    /**
     * Registers a mapper for items of class [T] shown with binding [VB], set up by [block].
     */
    inline fun <reified T : Any, reified VB : ViewBinding> map(
        block: BindingMapper<VB, T>.() -> Unit
    ): MultiTypeAdapter = apply { register(T::class.java, BindingMapper<VB, T>(VB::class.java).apply(block)) }

    fun submitList(list: List<Any>) = setItems(list)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val bindingHolder = holder as ViewHolder
        val item = items[i]
        @Suppress("UNCHECKED_CAST")
        val type = typeAt(i) as BindingMapper<ViewBinding, Any>
        // The item is stored on the holder before the bind action runs, so the action can read it.
        bindingHolder.tag = item
        type.currentAction?.invoke(bindingHolder.binding, item, i)
    }

    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = typeByViewType[viewType] ?: throw IllegalStateException("No Type for viewType $viewType")
        @Suppress("UNCHECKED_CAST")
        type as BindingMapper<ViewBinding, Any>
        val binding = type.binder.invoke(view)
        type.createAction?.invoke(binding)
        return ViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val position = (holder as ViewHolder).bindingAdapterPosition
        // A detached holder reports NO_POSITION, and a position can exceed a list that has since
        // shrunk; both are skipped.
        if (position != RecyclerView.NO_POSITION && position < items.size) {
            // Fails if no type is registered for the recycled item's class.
            typeAt(position)
        }
    }

    /**
     * Holds the row's binding, and the item last bound to it.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var tag: Any? = null
    }
}
