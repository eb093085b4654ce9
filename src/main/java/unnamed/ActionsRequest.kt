/*
 * Request that carries a list of actions of any type.
 */
package unnamed

@SerializableMarker
class ActionsRequest(
    val actions: List<Any?>,
) : BaseRequest() {
    companion object;

    val options: AccountRequest? = null
}
