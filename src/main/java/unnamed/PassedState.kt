/*
 * Screen descriptor whose content is always its wrapped LimitState; toString prints Passed.
 */
package unnamed

data class PassedState(val restrictedFeature: LimitState) : ScreenDescriptor() {

    override fun createContent(): LimitState {
        return restrictedFeature
    }

    override fun toString(): String = "Passed(restrictedFeature=$restrictedFeature)"
}
