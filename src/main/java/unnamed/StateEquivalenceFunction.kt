/*
 * Two-argument function object that compares two states with AppLockNavigator.isEquivalentTo.
 * INSTANCE gives yr3 the arity, owner class, name and JVM signature of that method.
 */
package unnamed

class StateEquivalenceFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : yr3(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both arguments must be qn5, or the casts throw ClassCastException.
        val state = p1 as qn5
        val other = p2 as qn5
        return AppLockNavigator.isEquivalentTo(state, other)
    }

    companion object {
        @JvmField
        val INSTANCE = StateEquivalenceFunction(
            2,
            AppLockNavigator::class.java,
            "isEquivalentTo",
            "isEquivalentTo(Lcom/tinder/scarlet/Lifecycle\$State;Lcom/tinder/scarlet/Lifecycle\$State;)Z",
            1
        )
    }
}
