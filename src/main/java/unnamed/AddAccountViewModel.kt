/*
 * A view model with an event sink and an add-account loop delegated through ActionFunction2, which
 * gets the exchange id, itself and the factory.
 */
package unnamed

class AddAccountViewModel(
    exchangeId: String,
    addAccountLoopFactory: AddAccountLoopFactory
) : BaseViewModel() {

    val accountsSubject = ActionEventSink<AddAccountEvent>()

    val addAccountLoop by createSynchronizedLazy(
        ActionFunction2(1, exchangeId, this, addAccountLoopFactory)
    )

}
