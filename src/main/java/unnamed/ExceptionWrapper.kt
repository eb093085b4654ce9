/*
 * A subclass of ClientInfoState; its single-message constructor always passes kind 6.
 */
package unnamed

class ExceptionWrapper : ClientInfoState {
    constructor(_message: String) : super(_message, 6)

    constructor(value: Any?, kind: Int) : super(value, kind)
}
