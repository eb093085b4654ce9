/*
 * Turns add-account events into a new Resource of the account model plus effects for a Mobius
 * loop. Loaded exchange accounts build the first model as Loading and ask for the exchange fields,
 * and for help when no help URL is known. Loading the form then moves the model to Success. Edits
 * go through onSuccessOrError, load failures wrap the current data in Failure, and events that
 * need data leave the state as it is when there is none.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.util.createOrdinalCopy
import com.zalveria.android.util.toUpperCamelCase
import com.zalveria.android.util.extensions.onSuccessOrError

/**
 * When labelOverrides is non-null, each loaded form input takes its value from this map by
 * inputId.
 */
internal class ResourceReducer(
    private val labelOverrides: Map<String, String?>?
) : Reducer<Resource<AddAccountModel>, AddAccountEvent, AddAccountEffect> {

    override fun Resource<AddAccountModel>.reduce(
        event: AddAccountEvent
    ): Next<Resource<AddAccountModel>, AddAccountEffect> = when (event) {

        /** Результат загрузки данных добавляемого аккаунта */
        is ExchangeAccountsLoaded -> with(event) {
            // Names are checked against all accounts, but colors only against accounts on the same
            // exchange, so a color can repeat across exchanges.
            val existingNames = accounts.map { it.name }
            val existingColors = accounts.filter { it.exchangeId == exchange.exchangeId }.map { it.colorEnum }
            // Random palette color not yet used on this exchange; if every color is taken the set
            // is empty and random() throws NoSuchElementException.
            val color = Color.getUserPalette().toSet().minus(existingColors).random()
            val exchangeType = exchange.exchangeType

            // Exchange name in upper camel case split on spaces; createOrdinalCopy runs only when
            // that exact name already exists among the loaded accounts.
            val name = exchange.exchangeName.toUpperCamelCase(' ').let {
                // Если такой аккаунт уже есть - переименовываем
                if (it !in existingNames) it else it.createOrdinalCopy(existingNames)
            }

            // The model stays Loading until FormLoaded; the name field is hidden when exactly one
            // account was loaded.
            val accountModel = AddAccountModel(
                exchangeId = exchange.exchangeId,
                exchangeName = exchange.exchangeName,
                referralUrl = exchange.referralUrl,
                hint = when (exchangeType) {
                    // Only Cex exchanges get a hint, and isCex below follows the same test.
                    ExchangeType.Cex -> CexAccountHint
                    else -> null
                },
                isCex = exchangeType == ExchangeType.Cex,
                exchangeField = ExchangeOutputField(
                    exchangeId = exchange.exchangeId,
                    exchangeName = exchange.exchangeName
                ),
                nameField = FormTextInputField(
                    inputId = "name",
                    label = AccountNameLabel,
                    mandatory = true,
                    maxLength = 20,
                    singleLine = true,
                    value = name
                ),
                colorField = FormColorField(
                    inputId = "color",
                    mandatory = true,
                    labelText = AccountColorLabel,
                    selectedColor = color
                ),
                dynamicFields = emptyList(),
                addingResult = None,
                existingAccountNames = existingNames,
                hideNameField = accounts.size == 1,
                hasClipboardValue = false,
                helpUrl = helpUrl
            )
            // The field request is always sent, and a help lookup is added only when no help URL
            // is known yet.
            val effects = mutableSetOf<AddAccountEffect>(LoadExchangeFields(exchangeId = exchange.exchangeId))
            if (helpUrl == null) effects.add(GetHelpEvent(exchange.exchangeId))
            Next.with(Loading(accountModel), effects)
        }

        /** Результат загрузки полей биржи */
        is FormLoaded -> with(event) {
            // With no data the form is ignored; otherwise the inputs become dynamicFields and the
            // resource turns Success.
            data?.let { model ->
                val inputsWithLabelOverrides = labelOverrides?.let { overrides ->
                    inputs.map {
                        // The override replaces the value, and an input missing from the map gets
                        // null; with overrides {"key" to "A"}, inputs "key" and "secret" get "A"
                        // and null.
                        it.copy(value = overrides[it.inputId])
                    }
                } ?: inputs
                Next.next(Success(model.copy(dynamicFields = inputsWithLabelOverrides)))
            } ?: Next.noChange()
        }

        /** Результат ошибки загрузки биржи */
        is OnExchangeLoadingFailure -> Next.next(Failure(event.error, data))

        /** Результат ошибки загрузки аккаунта */
        is OnAccountLoadingFailure -> Next.next(Failure(event.error, data))

        /** Изменения в динамически добавленных полях ввода */
        is OnFormInput -> onSuccessOrError(ErrorTexts) { data ->
            copy(data = data.mapDynamicFields { if (it.inputId == event.field.inputId) event.field else it })
        }

        /** Редактирование поля ввода */
        is OnFieldEdited -> onSuccessOrError(ErrorTexts) { data ->
            copy(data = data.mapDynamicFields { if (it.inputId == event.id) it.updateValue(event.value) else it })
        }

        /** Удаление лейбла поля ввода после очистки произвольного значения */
        OnLabelCleared -> onSuccessOrError(ErrorTexts) { data ->
            copy(
                data = data.copy(
                    dynamicFields = data.dynamicFields.map {
                        // Only text input fields in dynamicFields lose their label; the separate
                        // nameField is left as it is.
                        if (it is FormTextInputField) it.copy(label = null) else it
                    }
                )
            )
        }

        /** Сброс цвета аккаунта */
        OnColorFieldReset -> onSuccessOrError(ErrorTexts) { data ->
            copy(
                data = data.copy(
                    dynamicFields = data.dynamicFields.map {
                        // Clears the selection only on color fields in dynamicFields, not on the
                        // separate colorField.
                        if (it is FormColorField) it.copy(selectedColor = null) else it
                    }
                )
            )
        }

        /** Изменение названия аккаунта */
        is OnAccountNameChanged -> onSuccessOrError(ErrorTexts) { data ->
            copy(data = data.copy(nameField = data.nameField.copy(value = event.input)))
        }

        /** Закрытие диалога с результатом добавления аккаунта */
        OnAddingResultDismissed -> data?.let { Next.next(Success(it.copy(addingResult = None))) } ?: Next.noChange()

        /** Проверка буфера обмена; результат добавления сбрасывается */
        is OnClipboardChecked -> data?.let {
            // Clears any shown adding result while it records whether the clipboard holds a value.
            Next.next(Success(it.copy(addingResult = None, hasClipboardValue = event.clipboardValue)))
        } ?: Next.noChange()

        // Leaves the model untouched and only dispatches the effect that opens the help URL.
        OnHelpRequested -> Next.dispatch(setOf(OpenHelpUrl))

        is OnHelpLoaded -> data?.let { Next.next(Success(it.copy(helpUrl = event.url))) } ?: Next.noChange()
    }

    companion object {

        /**
         * Error text function handed to onSuccessOrError; it returns null for every model.
         */
        private val ErrorTexts: Resource<AddAccountModel>.(AddAccountModel) -> String? = { null }
    }
}
