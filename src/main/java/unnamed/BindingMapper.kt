package unnamed

/**
 * currentAction may be set once; a second bind of any kind fails the check with
 * IllegalStateException.
 */
class BindingMapper<VB : Any>(val vbClass: Class<VB>) {
    var currentAction: ((VB, Any?, Any?) -> Unit)? = null
    var transform: ((Any?) -> Any?)? = null
    var factory: (() -> Any?)? = null
    var diffAction: ((Any?, Any?) -> Any?)? = null
    var payloadAction: ((Any?, Any?) -> Any?)? = null

    val binder: BindingInit = BindingInit(this, 9)

    fun bindAction(action: (VB, Any?) -> Unit) {
        check(currentAction == null) { "Bind can be performed only once per mapper" }
        // All three bind forms are stored as the same three-argument action, each ignoring one
        // argument.
        currentAction = { binding, item, _ -> action(binding, item) }
    }

    fun bindActionIndexed(action: (VB, Any?, Any?) -> Unit) {
        check(currentAction == null) { "Bind can be performed only once per mapper" }
        currentAction = { binding, item, extra -> action(binding, item, extra) }
    }

    fun bindOnChange(action: (VB, Any?) -> Unit) {
        check(currentAction == null) { "Bind can be performed only once per mapper" }
        currentAction = { binding, _, extra -> action(binding, extra) }
    }
}
