/*
 * Exposes one action subject as a sink, beside a separate state channel.
 */
package unnamed

class ActionStateHolder : ActionStateSource {
    private val actions = ActionSubject<SimpleActionHolder>()
    val actionSink: ActionSink = actions

    val stateStore: StateSource = StateChannel()
}
