/*
 * Function object for IndicatorAccessPresenter that asks its access checker to check account
 * access for a screen, passing the action along.
 */
package unnamed

class ValidationHandler(
    val owner: IndicatorAccessPresenter,
    val action: Function0<Any?>,
    val arity: Int
) : Function1<ScreenDescriptor, Unit> {
    override fun invoke(p1: ScreenDescriptor) {
        // Every arity value, including unlisted ones, leads to the same call.
        when (arity) {
            0 -> {
                owner.accessChecker.checkAccountAccess(p1, action)
            }
            1 -> {
                owner.accessChecker.checkAccountAccess(p1, action)
            }
            2 -> {
                owner.accessChecker.checkAccountAccess(p1, action)
            }
            3 -> {
                owner.accessChecker.checkAccountAccess(p1, action)
            }
            else -> {
                owner.accessChecker.checkAccountAccess(p1, action)
            }
        }
    }
}
