/*
 * Collects the per-row callbacks a list adapter uses for one ViewBinding type: reflection-based
 * inflation, a single bind action, an optional create hook, and item and content comparisons. The
 * bind-style methods all fill the one currentAction slot, so only one of them may be called per
 * mapper, while onCreate, itemsTheSame and contentsTheSame simply overwrite their field on each
 * call.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class BindingMapper<VB : ViewBinding, T : Any>(val vbClass: Class<VB>) {
    /**
     * Receives binding, item and adapter position; each bind variant adapts its own lambda to this
     * three-argument shape.
     */
    var currentAction: ((VB, T, Int) -> Unit)? = null
    var createAction: (VB.() -> Unit)? = null
    var transform: ((T) -> Long)? = null
    var factory: (() -> Int)? = null
    var diffAction: ((T, T) -> Boolean)? = null
    var payloadAction: ((T, T) -> Boolean)? = null

    /**
     * Inflates the row through the binding class's generated inflate(inflater, parent, attach).
     */
    val binder: (ViewGroup) -> VB = { parent ->
        vbClass.cast(
            vbClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, LayoutInflater.from(parent.context), parent, false)
        )!!
    }

    fun bindAction(action: (VB, T) -> Unit) {
        // Throws IllegalStateException on a second bind of any kind, including onItemClick,
        // because all of them share this guard.
        check(currentAction == null) { "Bind can be performed only once per mapper" }
        currentAction = { binding, item, _ -> action(binding, item) }
    }

    fun bind(action: (VB, T) -> Unit) = bindAction(action)

    /**
     * Clicks on a row's root view report the item bound to that row.
     */
    fun onItemClick(action: (T) -> Unit) = bindAction { binding, item ->
        binding.root.setOnClickListener { action(item) }
    }

    fun bindActionIndexed(action: (VB, T, Int) -> Unit) {
        check(currentAction == null) { "Bind can be performed only once per mapper" }
        currentAction = { binding, item, position -> action(binding, item, position) }
    }

    fun bindOnChange(action: (VB, Int) -> Unit) {
        check(currentAction == null) { "Bind can be performed only once per mapper" }
        // Ignores the item, so the row is drawn from its binding and position alone.
        currentAction = { binding, _, position -> action(binding, position) }
    }

    /**
     * Runs once for each row view the adapter creates, before any bind.
     */
    fun onCreate(action: VB.() -> Unit) {
        createAction = action
    }

    fun itemsTheSame(action: (T, T) -> Boolean) {
        diffAction = action
    }

    fun contentsTheSame(action: (T, T) -> Boolean) {
        payloadAction = action
    }
}
