/*
 * Builds the add-account form for one exchange once three loads have answered, then keeps the form
 * in a BehaviorSubject that each user action replaces with a modified copy. Accounts come from the
 * repository's first Success, and the exchanges and per-exchange key metadata come from two server
 * requests; Single.zip waits for all three before newModel makes the first form. After that,
 * onAction handles the actions accepted by the sink: it edits a field, sets the colour, clears the
 * adding result or submits. submit validates the form and, if it passes, calls createAccount and
 * records Loading, then Success or Failure, as addingResult.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.polling.event.CredentialsMetaRequest
import com.zalveria.android.network.websocket.polling.event.CredentialsMetaResponse
import com.zalveria.android.network.websocket.polling.event.ExchangesRequest
import com.zalveria.android.network.websocket.polling.event.ExchangesResponse
import com.zalveria.android.util.Either
import com.zalveria.android.util.toLiveData
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * The add-account form of one exchange (the version that AddAccountFragment drives with [actions]
 * and shows from [state]; unnamed/AddAccountViewModel.kt holds another version on a loop). The
 * form is built from the exchange, the user's accounts and the exchange's key fields
 * (getCredMetaReq), filled with the keys it was opened with; the add button checks it and adds the
 * account.
 */
class AddAccountViewModel(
    private val exchangeId: String,
    private val initialKeys: Map<String, String>?,
    private val accountRepository: AccountRepository,
    private val requestService: RequestService,
) : BaseViewModel() {

    /**
     * The sink does not replay, so only actions accepted after the subscription in init reach
     * onAction.
     */
    val actions = ActionEventSink.create<Action>()

    /**
     * Holds the latest form; state shows whatever is pushed here, and each update starts from a
     * copy of an earlier model.
     */
    private val model = BehaviorSubject.create<AddAccountModel>()

    val state: LiveData<AddAccountModel> = model.toLiveData()

    init {
        disposables.add(
            Single.zip<Resource<List<AccountListItem>>, IncomingEvent, IncomingEvent, AddAccountModel>(
                accountRepository.observeAccounts().filter { it is Success }.firstOrError(),
                Single.fromPublisher(requestService.send(ExchangesRequest()).toFlowable()),
                Single.fromPublisher(requestService.send(CredentialsMetaRequest()).toFlowable())
            ) { accounts, exchanges, meta ->
                val exchange = (exchanges as ExchangesResponse).exchanges.orEmpty().firstOrNull { it.id == exchangeId }
                // creds maps exchange ids to their key fields. A missing entry gives an empty
                // list, which yields a form with no key fields and showApiKeyWarning false.
                val keys = (meta as CredentialsMetaResponse).creds?.get(exchangeId).orEmpty()
                // An exchange missing from the list uses exchangeId as its name and has no
                // referral URL.
                newModel(exchange?.name ?: exchangeId, exchange?.referralUrl, accounts.data.orEmpty(), keys)
            }.subscribe(model::onNext) { }
        )
        disposables.add(actions.subscribe(::onAction))
    }

    private fun newModel(
        exchangeName: String,
        referralUrl: String?,
        accounts: List<AccountListItem>,
        keys: List<com.zalveria.android.network.websocket.polling.event.CredentialsEntryMetaDto>,
    ): AddAccountModel {
        val names = accounts.map { it.name }
        // A taken name gets the first free numeric suffix. Example: names ["Alpha", "Alpha 2"]
        // give the candidates "Alpha 2" and "Alpha 3", so "Alpha 3" is chosen. The range offers
        // names.size candidates, and since the plain name already takes one entry, at most
        // names.size - 1 candidates can be taken, so first always finds one.
        val name = if (exchangeName !in names) exchangeName else (2..names.size + 1).map { "$exchangeName $it" }.first { it !in names }
        return AddAccountModel(
            exchangeId = exchangeId,
            exchangeName = exchangeName,
            referralUrl = referralUrl,
            hint = null,
            showApiKeyWarning = keys.isNotEmpty(),
            exchangeNameField = ExchangeOutputField(exchangeId, exchangeName),
            accountNameField = FormTextInputField(
                inputId = "name",
                label = FieldLabel(Either.Right(R.string.exchange_account_name)),
                mandatory = true,
                maxLength = 20,
                singleLine = true,
                value = name
            ),
            colorField = FormColorField("color", true, FieldLabel(Either.Right(R.string.color)), Color.userPalette.first()),
            fields = keys.filter { it.id != null }.map {
                // A key field is labelled with the server's name, or its id when that is null. It
                // is mandatory unless optional is exactly true, so a null optional counts as
                // mandatory. It is prefilled from initialKeys under the same id.
                FormTextInputField(
                    inputId = it.id!!,
                    label = FieldLabel(Either.Left(it.name ?: it.id)),
                    mandatory = it.optional != true,
                    maxLength = 1000,
                    singleLine = true,
                    value = initialKeys?.get(it.id)
                )
            },
            addingResult = None,
            existingNames = ArrayList(names),
            secondAccount = accounts.any { it.exchangeId == exchangeId },
            hasClipboardValue = false,
            helpUrl = null,
        )
    }

    private fun onAction(action: Action) {
        // Until the zipped loads have produced a form, every action is ignored.
        val current = model.value ?: return
        when (action) {
            is Action.Change -> model.onNext(
                if (action.inputId == current.accountNameField.inputId) {
                    // Editing clears the field's error and records the input source. An inputId
                    // matching neither the name nor any key field leaves every field unchanged,
                    // because map copies each field as it is.
                    current.copy(accountNameField = current.accountNameField.copy(value = action.value, error = null, lastEventSource = action.source))
                } else {
                    current.copy(fields = current.fields.map {
                        if (it.inputId == action.inputId) it.copy(value = action.value, error = null, lastEventSource = action.source) else it
                    })
                }
            )
            is Action.ColorResult -> model.onNext(current.copy(colorField = current.colorField.copy(value = action.color)))
            // submit receives this snapshot, and every model it publishes, including the later
            // result, is a copy of the snapshot rather than of the subject's value at that time.
            Action.CopyButtonClick -> submit(current)
            Action.AddingResultDismissed -> model.onNext(current.copy(addingResult = None))
            else -> Unit
        }
    }

    /**
     * The form check: the name must be filled and new, and every mandatory key field filled;
     * otherwise the fields show their errors and nothing is sent. A valid form is disabled while
     * the account is added.
     */
    private fun submit(model: AddAccountModel) {
        val accountName = model.accountNameField
        val fields = model.fields
        when {
            // Only the first failing check marks errors. A blank name wins over a taken name,
            // which wins over empty key fields, so a blank name together with a blank mandatory
            // key shows only the name error.
            accountName.value?.isNotBlank() != true ->
                this.model.onNext(model.copy(accountNameField = accountName.copy(error = EmptyValueError)))
            // The match is exact string equality, so "Alpha" and "alpha" count as different names.
            model.existingNames.contains(accountName.value) ->
                this.model.onNext(model.copy(accountNameField = accountName.copy(error = NameTakenError)))
            // A null value counts as empty: value?.isBlank() is null for a null value, and null !=
            // false holds.
            fields.any { it.mandatory && it.value?.isBlank() != false } ->
                this.model.onNext(model.copy(fields = fields.map {
                    // Every empty mandatory field gets EmptyValueError in this one pass; the other
                    // fields keep whatever error they already had.
                    if (it.mandatory && it.value?.isBlank() != false) it.copy(error = EmptyValueError) else it
                }))
            else -> {
                // Fields are disabled and Loading is published before the request starts, so the
                // form shows as disabled while createAccount runs.
                this.model.onNext(model.copy(
                    accountNameField = accountName.copy(enabled = false),
                    fields = fields.map { it.copy(enabled = false) },
                    addingResult = Loading<Unit>()
                ))
                // Only non-blank values are sent, keyed by inputId, so a blank optional field is
                // left out of the map rather than sent empty.
                val keys = fields.mapNotNull { field -> field.value?.takeIf(String::isNotBlank)?.let { field.inputId to it } }.toMap()
                disposables.add(
                    accountRepository.createAccount(model.exchangeId, accountName.value, model.colorField.value, keys)
                        .subscribe({ this.model.onNext(model.copy(addingResult = Success(Unit))) }) {
                            // The throwable stays in Failure until AddingResultDismissed resets
                            // addingResult to None.
                            this.model.onNext(model.copy(addingResult = Failure<Unit>(it)))
                        }
                )
            }
        }
    }
}
