/*
 * Turns one AddAccountModel into a vertical Epoxy list: an exchange header, the account-name
 * input, the colour button, an optional hint, the referral line, one input per extra field, the
 * help line and the API-key warning, with spacer models between them. Inputs and the colour button
 * pass user events out through the three constructor callbacks, so the controller keeps no form
 * state. Optional rows are always built but are only added through addIf when their condition
 * holds. Spacer ids come from a companion counter that is never reset, so each build gives its
 * spacers fresh ids.
 */
package com.zalveria.android.feature.account.add.presentation

import android.content.Context
import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import unnamed.AddAccountModel
import unnamed.ButtonHolder
import unnamed.ExchangeOutputModel
import unnamed.InputController
import unnamed.InputSource
import unnamed.SpaceModel
import unnamed.TextModel

class AddAccountEpoxyController(
    private val context: Context,
    private val inputCallback: (String, String, InputSource) -> Unit,
    private val clipboardCallback: (String) -> Unit,
    private val colorClickCallback: (Color) -> Unit,
) : TypedEpoxyController<AddAccountModel>() {

    override fun buildModels(model: AddAccountModel) {
        val exchange = model.exchangeNameField
        val referralUrl = model.referralUrl

        ExchangeOutputModel(
            exchangeId = exchange.exchangeId,
            exchangeName = exchange.exchangeName,
            helpUrl = model.helpUrl,
        ).id("exchange").addTo(this)

        space()

        model.accountNameField.apply {
            // A field error, when present, is resolved from its resource id to text, and a null
            // error passes null. The field's inputId is also its Epoxy id, so it should not repeat
            // any id in model.fields.
            InputController(
                inputId,
                enabled,
                label.getString(context),
                maxLength,
                singleLine,
                error?.let { context.getString(it.resId) },
                value,
                inputCallback,
                clipboardCallback,
                model.hasClipboardValue,
                lastEventSource
            ).id(inputId).addTo(this@AddAccountEpoxyController)
        }

        space()
        space()

        model.colorField.apply {
            ButtonHolder(
                id,
                enabled,
                label.getString(context),
                value,
                colorClickCallback,
            ).id(id).addTo(this@AddAccountEpoxyController)
        }

        space()
        space()

        // The hint row and its trailing spacer appear only when the model has a hint.
        model.hint?.also {
            TextModel(it.getString(context), false).id(hintId).addTo(this)
            space()
        }

        // The referral URL and exchange name are formatted into the text, but the row is added
        // only when the URL is non-empty.
        TextModel(context.getString(R.string.account_referral, model.exchangeName, referralUrl), false)
            .id(referralId)
            .addIf(referralUrl.isNullOrEmpty().not(), this)

        space(changeId = referralUrl.isNullOrEmpty().not())

        // Each extra field gets an input and a spacer, in list order.
        model.fields.forEach { inputField ->
            InputController(
                inputField.inputId,
                inputField.enabled,
                inputField.label.getString(context),
                inputField.maxLength,
                inputField.singleLine,
                inputField.error?.let { context.getString(it.resId) },
                inputField.value,
                inputCallback,
                clipboardCallback,
                model.hasClipboardValue,
                inputField.lastEventSource
            ).id(inputField.inputId).addTo(this@AddAccountEpoxyController)
            space()
        }

        val helpUrl = model.helpUrl
        space(changeId = helpUrl.isNullOrEmpty().not())

        // This has its own id, so it can appear in the same build as the referral line.
        TextModel(context.getString(R.string.account_help, model.exchangeName, helpUrl), true)
            .id(helpId)
            .addIf(helpUrl.isNullOrEmpty().not(), this)

        // The two spacers and the warning below all depend on the same flag, so they appear or
        // vanish together.
        space(changeId = model.showApiKeyWarning)
        space(changeId = model.showApiKeyWarning)

        TextModel(context.getString(R.string.account_warning_api_key), false)
            .id(warningId)
            .addIf(model.showApiKeyWarning, this)

        space()
        space()
    }

    /**
     * changeId only decides whether the spacer is added, because ++spaceId runs either way. If
     * spaceId is 5, a skipped call still moves it to 6, and the next spacer gets the id ("space",
     * 7).
     */
    private fun space(changeId: Boolean = true) {
        SpaceModel(2).id("space", ++spaceId).addIf(changeId, this)
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every controller instance and keeps
         * counting across builds.
         */
        private var spaceId = 0L
        /**
         * The four text-row ids are generated once via View.generateViewId, which makes them
         * distinct from each other, and they are shared by all controllers.
         */
        private val hintId = View.generateViewId()
        private val referralId = View.generateViewId()
        private val helpId = View.generateViewId()
        private val warningId = View.generateViewId()
    }
}
