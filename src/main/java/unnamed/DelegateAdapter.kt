/*
 * Delegates are registered in order through map, and a delegate's index in that list is the row's
 * view type. That index is how onCreateViewHolder finds the binding class and onBindViewHolder
 * finds the binder. Registration has to be complete before rows are laid out, because a row that
 * matches no delegate fails the check.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over [items] whose rows are drawn by delegates, one a model class:
 * `map<Model, Binding> { bindAction(binder) }` inflates the binding (its static `inflate`) for
 * each row of that model and binds the row with the binder.
 */
class DelegateAdapter(private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class Delegate<M, B : ViewBinding>(val modelClass: Class<M>, val bindingClass: Class<B>) {
        internal var binder: ((M, B) -> Unit)? = null

        fun bindAction(action: (M, B) -> Unit) {
            binder = action
        }
    }

    private class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    val delegates = mutableListOf<Delegate<*, *>>()

    inline fun <reified M, reified B : ViewBinding> map(block: Delegate<M, B>.() -> Unit) {
        delegates.add(Delegate(M::class.java, B::class.java).apply(block))
    }

    override fun getItemCount(): Int = items.size

    /**
     * The first delegate whose model class matches wins, so a supertype registered before a
     * subtype takes its rows: with delegates [Any, String], every String row gets type 0.
     */
    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.modelClass.isInstance(items[position]) }
            .also { check(it >= 0) { "No delegate for ${items[position].javaClass}" } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reflection looks up the binding class's static inflate(LayoutInflater, ViewGroup,
        // boolean); a class without it throws NoSuchMethodException.
        val inflate = delegates[viewType].bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return Holder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from the item rather than read from the holder.
        val delegate = delegates[getItemViewType(position)] as Delegate<Any, ViewBinding>
        delegate.binder?.invoke(items[position], (holder as Holder).binding)
    }
}
