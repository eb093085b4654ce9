package unnamed

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter that maps each item's class to an AdapterBuilder and a view type; an item whose class
 * was never registered fails on lookup with an error.
 */
class MultiTypeAdapter(
    items: List<Any> = emptyList(),
    hasStableIds: Boolean = false,
    private val notifyChange: DiffStrategy = DiffStrategy.PLAIN
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Generated view types start at 1_000_000 and count up by one per registration that has no
     * factory.
     */
    private var nextViewType = 1_000_000
    private val viewTypeIds = mutableMapOf<Class<*>, Int>()
    private val typeByItemClass = mutableMapOf<Class<*>, AdapterBuilder>()
    private val typeByViewType = mutableMapOf<Int, AdapterBuilder>()
    /**
     * Copied so later changes to the caller's list do not reach the adapter.
     */
    private val items: MutableList<Any> = ArrayList<Any>(items)
    private var hierarchy = mutableMapOf<Any, Int>()

    init {
        setHasStableIds(hasStableIds)
    }

    fun typeAt(position: Int): AdapterBuilder =
        items[position].javaClass.let { typeByItemClass[it] ?: error("No Type for $it") }

    /**
     * Registering the same class again replaces its type and assigns it a new view type.
     */
    fun  register(clazz: Class<*>, type: AdapterBuilder) {
        typeByItemClass[clazz] = type
        // A type may supply its own view type; otherwise the next generated one is used.
        viewTypeIds[clazz] = type.factory?.invoke() ?: nextViewType++
        typeByViewType[viewTypeIds.getValue(clazz)] = type
    }

    override fun getItemId(position: Int): Long {
        val item = items[position]
        val type = typeByItemClass[item.javaClass] ?: error("No Type for ${item.javaClass}")
        // The transform result wins over StableId; with neither, this throws, so stable ids need
        // one of them for every item.
        return type.transform?.invoke(item)?.toLong() ?: (item as? StableId)?.timestamp
        ?: error("Cannot get itemId. ${item.javaClass} should implement StableId or getItemId method should be set to his mapper")
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        items[position].javaClass.let { viewTypeIds[it] ?: error("No viewType for $it") }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<Any>) {
        when(notifyChange) {
            DiffStrategy.DIFF_UTIL -> {
                // The old contents are copied before clearing, so the diff compares the previous
                // list with the new one.
                val oldList = ArrayList(items)
                items.clear()
                items.addAll(newItems)
                DiffUtil.calculateDiff(ItemsDiffCallback(this, oldList)).dispatchUpdatesTo(this)
            }
            DiffStrategy.NOTIFY_DATASET_CHANGED -> {
                items.clear()
                items.addAll(newItems)
                notifyDataSetChanged()
            }
            // PLAIN sends no notification; the caller must refresh the view itself.
            DiffStrategy.PLAIN -> {
                items.clear()
                items.addAll(newItems)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val bindingHolder = holder as BindingViewHolder
        val item = items[i]
        val type = typeAt(i)
        // The item is stored on the holder before the bind action runs, so the action can read it.
        bindingHolder.tag = item
        type.currentAction?.invoke(bindingHolder, i)
    }

    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = typeByViewType[viewType] ?: throw IllegalStateException("No Type for viewType $viewType")
        val binding = (type.binder ?: error("onCreate for viewType $viewType not set")).invoke(view)
        return BindingViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val position = (holder as BindingViewHolder).bindingAdapterPosition
        // A detached holder reports NO_POSITION, and a position can exceed a list that has since
        // shrunk; both are skipped.
        if (position != RecyclerView.NO_POSITION && position < items.size) {
            // Fails if no type is registered for the recycled item's class.
            typeAt(position)
        }
    }
}
