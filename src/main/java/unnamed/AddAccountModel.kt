/*
 * Immutable state of an account-adding form: exchange details, input fields, colour choice, add
 * result, and warning and clipboard flags.
 */
package unnamed

import com.zalveria.android.model.Resource

/**
 * As a data class, copy() reuses the same existingNames ArrayList, so changing that list changes
 * every copy.
 */
data class AddAccountModel(
    val exchangeId: String,
    val exchangeName: String,
    val referralUrl: String?,
    val hint: InputError?,
    val showApiKeyWarning: Boolean,
    val exchangeNameField: ExchangeOutputField,
    val accountNameField: FormTextInputField,
    val colorField: FormColorField,
    val fields: List<FormTextInputField>,
    val addingResult: Resource<*>,
    val existingNames: ArrayList<String>,
    val secondAccount: Boolean,
    val hasClipboardValue: Boolean,
    val helpUrl: String?,
)
