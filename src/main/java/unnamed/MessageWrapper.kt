/*
 * Client info state; the single-string constructor always uses kind 6.
 */
package unnamed

class MessageWrapper : ClientInfoState {
    constructor(_message: String) : super(_message, 6)

    constructor(value: Any?, kind: Int) : super(value, kind)
}
