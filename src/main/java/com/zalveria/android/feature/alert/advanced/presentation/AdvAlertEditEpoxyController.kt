/*
 * Builds the form rows for editing an advanced alert from one AdvAlertEditModel snapshot. Epoxy
 * calls buildModels with each new model, and it emits rows in a fixed order: instrument and
 * timeframe, two operands each under a header, trigger mode, expiration, color, note, and the
 * background-restrictions row. The controller never changes the model. Every user action is passed
 * to a constructor callback, which gets the operand index where one applies, so any change arrives
 * as a later model and a rebuild. An indexed validation error shows the mandatory-field message
 * only on the row whose index matches. Fixed string ids let Epoxy match rows between builds.
 */
package com.zalveria.android.feature.alert.advanced.presentation

import android.content.Context
import androidx.annotation.StringRes
import com.airbnb.epoxy.TypedEpoxyController
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.extensions.scaled
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import unnamed.BackgroundRestrictionsModel
import unnamed.ButtonHolder
import unnamed.ClipboardKind
import unnamed.EmptyConstant
import unnamed.EmptyIndicator
import unnamed.EmptyOperand
import unnamed.FormDecimalUiModel
import unnamed.FormHeaderUiModel
import unnamed.FormInstrumentWithTimeframeUiModel
import unnamed.FormListEpoxyModel
import unnamed.FormListExtendedUiModel
import unnamed.InputController
import unnamed.InputSource
import unnamed.NoInstrument
import unnamed.OperandType
import unnamed.PercentStepModel
import unnamed.SpaceModel
import unnamed.TrendlineOperandModel
import unnamed.UserStatus
import java.math.BigDecimal

/**
 * Operand-related callbacks receive the operand position, 0 or 1, as used by buildModels; the
 * clipboard callback also receives a ClipboardKind to tell constant pastes from note pastes.
 */
class AdvAlertEditEpoxyController(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val decimalFormatter: DecimalFormatter,
    private val instrumentCallback: () -> Unit,
    private val timeframeCallback: () -> Unit,
    private val colorCallback: (Color) -> Unit,
    private val noteCallback: (String, InputSource) -> Unit,
    private val expirationCallback: (UserStatus) -> Unit,
    private val persistentCallback: (String, List<Pair<String, String>>) -> Unit,
    private val operandCallback: (Int) -> Unit,
    private val indicatorEditCallback: (Int) -> Unit,
    private val constantCallback: (Int, BigDecimal?, InputSource) -> Unit,
    private val constantPercentCallback: (Int, BigDecimal, BigDecimal, InputSource) -> Unit,
    private val backgroundRestrictionsCallback: () -> Unit,
    private val clipboardCallback: (Int, ClipboardKind) -> Unit,
) : TypedEpoxyController<AdvAlertEditModel>() {

  /**
   * Because spaceId lives in the companion, all controller instances share it and nothing resets
   * it, so spacer ids keep growing from one build to the next.
   */
  companion object {
    // Incremented for every spacer so each one gets a unique model id
    private var spaceId = 0L
  }

  private fun alertExpiration(model: AdvAlertEditModel) {
    // The selected option is null when there is no expiration or no duration. Ultra users get one
    // option and every other plan gets two.
    FormListEpoxyModel(
      label = context.getString(R.string.alert_expiration),
      selectedOption = model.expiration?.duration?.let(dateFormatter::formatDuration),
      optionsCount = if (model.userPlan == UserStatus.Ultra) 1 else 2,
      error = null,
      enabled = true,
      iconResId = R.drawable.ic_action_time,
    ) {
      // The plan is passed along so the handler can decide which expiration choices to offer.
      expirationCallback.invoke(model.userPlan)
    }.id("expiration").addTo(this)
  }

  private fun backgroundRestrictions() {
    BackgroundRestrictionsModel {
      backgroundRestrictionsCallback()
    }.id("background_restrictions").addTo(this)
  }

  private fun color(model: AdvAlertEditModel) {
    ButtonHolder(
      fieldId = "color",
      enabled = true,
      label = context.getString(R.string.alert_hint_color),
      value = model.color,
      colorClickCallback = { colorCallback.invoke(it) },
    ).id("color").addTo(this)
  }

  private fun composeConstantOperand(
    operand: AdvAlertOperand.Constant,
    model: AdvAlertEditModel,
    index: Int,
  ) {
    // The message appears only when the error is EmptyConstant and its index is this operand's, so
    // an empty constant in operand 1 marks only operand 1.
    val error =
      if (model.validationError is EmptyConstant &&
        model.validationError.index == index
      ) {
        context.getString(R.string.order_constructor_mandatory_not_filled)
      } else {
        null
      }

    // A constant is shown as the operand-type selector titled with the constant type, then a
    // spacer, then the value field.
    operandList(index, context.getString(OperandType.Constant.titleRes))
    space()

    // A null value shows a blank field, and precision falls back to 8 when pxPrecision is null.
    // Typed text that does not parse is sent as null with the TextField source, and the clear
    // action sends null with the Button source.
    FormDecimalUiModel(
      fieldId = "operand$index" + "_constant",
      label = context.getString(R.string.adv_alert_operand_type_constant),
      value = operand.value?.toPlainString().orEmpty(),
      precision = model.pxPrecision ?: 8,
      error = error,
      footerText = operand.getChangeHintForConstant(),
      lastEventSource = operand.eventSource,
      hasClipboardValue = model.hasClipboardValue,
      decimalCallback = { _, value -> constantCallback.invoke(index, value.toBigDecimalOrNull(), InputSource.TextField) },
      decimalClearedCallback = { constantCallback.invoke(index, null, InputSource.Button) },
      clipboardCallback = {
        clipboardCallback.invoke(index, ClipboardKind.Constant)
      },
    ).id("operand$index" + "_constant").addTo(this)

    // The percent-step helper appears only for price constants. px is the instrument price
    // rescaled to pxPrecision when that is known, the raw price otherwise, and null when there is
    // no price.
    if (operand.isPrice) {
      val px =
        model.price?.run {
          model.pxPrecision?.let { scaled(it) } ?: this
        }

      PercentStepModel(
        key = "operand$index" + "_percent_step",
        currency = model.currency,
        priceHint = px?.let { decimalFormatter.format(it, model.pxPrecision ?: it.scale()) } ?: "",
        price = px,
        showButton = true,
        priceCallback = { _, price -> constantCallback.invoke(index, price, InputSource.Button) },
        percentCallback = { _, priceUpdate, percentUpdate ->
          constantPercentCallback.invoke(index, priceUpdate, percentUpdate, InputSource.Button)
        },
      ).id("operand$index" + "_percent_step").addTo(this)
    }
  }

  /**
   * Price constants get a footer with the formatted percent, or an em dash while percent is null.
   * Other constants return null, so no footer is shown.
   */
  private fun AdvAlertOperand.Constant.getChangeHintForConstant(): String? {
    return if (isPrice) {
      context.getString(
        R.string.alert_hint_change,
        percent?.let { decimalFormatter.formatPercent(it) } ?: "\u2014",
      )
    } else {
      null
    }
  }

  private fun composeIndicatorOperand(
    operand: AdvAlertOperand.Indicator,
    model: AdvAlertEditModel,
    index: Int,
  ) {
    // The same index-matched check as for constants, here for EmptyIndicator.
    val error =
      if (model.validationError is EmptyIndicator &&
        model.validationError.index == index
      ) {
        context.getString(R.string.order_constructor_mandatory_not_filled)
      } else {
        null
      }
    // The title is the upper-cased short name, a narrow no-break space, then the formatted
    // parameters; for example, short name "rsi" shows as "RSI" followed by its parameters. The
    // edit action opens indicator editing, and tapping the row reopens the operand picker. The id
    // includes indicatorType, so a different indicator type gets a new row identity.
    FormListExtendedUiModel(
      label = null,
      title = "${operand.shortName.uppercase()}\u202f${operand.formatParams()}",
      error = error,
      actionDrawableRes = R.drawable.ic_edit,
      actionCallback = {
        indicatorEditCallback.invoke(index)
      },
      selectionCallback = {
        operandCallback.invoke(index)
      },
    ).id("operand$index" + "_${operand.indicatorType}")
        .addTo(this)
  }

  /**
   * An unset operand is an untitled selector row that carries the error only when EmptyOperand
   * targets this index.
   */
  private fun composeNoOperand(model: AdvAlertEditModel, index: Int) {
    val error =
      if (model.validationError is EmptyOperand &&
        model.validationError.index == index
      ) {
        context.getString(R.string.order_constructor_mandatory_not_filled)
      } else {
        null
      }

    operandList(index, null, error)
  }

  private fun composePriceOperand(index: Int) {
    // The id becomes "operand0_Price" or "operand1_Price", because operandList builds it from the
    // title.
    operandList(index, "Price")
  }

  /**
   * A trendline row gets no selection callback here, so this controller opens no operand picker
   * from it.
   */
  private fun composeTrendlineOperand(operand: AdvAlertOperand.Trendline, index: Int) {
    TrendlineOperandModel(operand)
        .id("operand$index" + "_Trendline")
        .addTo(this)
  }

  private fun instrumentWithTimeframe(model: AdvAlertEditModel) {
    // NoInstrument is matched by equality, not by index, because it concerns the whole alert.
    val error =
      if (model.validationError == NoInstrument) {
        context.getString(R.string.order_constructor_mandatory_not_filled)
      } else {
        null
      }

    // The instrument can be changed only when the alert has no trendline. The price text uses
    // pxPrecision or, failing that, the price's own scale.
    FormInstrumentWithTimeframeUiModel(
      id = model.instrumentId,
      exchangeName = model.exchangeName,
      symbolTitle = model.symbolTitle,
      symbolSubtitle = model.symbolSubtitle,
      priceFormatted = model.price?.let { px -> decimalFormatter.format(px, model.pxPrecision ?: px.scale()) },
      instrumentEditable = model.trendline == null,
      currency = model.currency,
      error = error,
      selectedTimeframe = model.timeframe,
      onInstrumentClick = { instrumentCallback.invoke() },
      timeframeSelectionClick = { timeframeCallback.invoke() },
    ).id("instrumentId").addTo(this)
  }

  private fun note(model: AdvAlertEditModel) {
    // The note allows 45 characters over multiple lines. Its clipboard call passes index 0 because
    // the note belongs to no operand.
    InputController(
      inputId = "note",
      enabled = true,
      label = context.getString(R.string.alert_note),
      maxLength = 45,
      singleLine = false,
      error = null,
      value = model.note,
      inputCallback = { _, value, eventSource -> noteCallback.invoke(value, eventSource) },
      clipboardCallback = {
        clipboardCallback.invoke(0, ClipboardKind.Note)
      },
      hasClipboardValue = model.hasClipboardValue,
      lastEventSource = model.noteEventSource,
    ).id("note").addTo(this)
  }

  /**
   * The when covers every AdvAlertOperand case, so each operand type maps to exactly one composer.
   */
  private fun operand(operand: AdvAlertOperand, model: AdvAlertEditModel, index: Int) =
    when (operand) {
      is AdvAlertOperand.Indicator -> composeIndicatorOperand(operand, model, index)
      is AdvAlertOperand.Trendline -> composeTrendlineOperand(operand, index)
      AdvAlertOperand.None -> composeNoOperand(model, index)
      AdvAlertOperand.Price -> composePriceOperand(index)
      is AdvAlertOperand.Constant -> composeConstantOperand(operand, model, index)
    }

  private fun operandHeader(index: Int, @StringRes title: Int) {
    // The ids are "header0" and "header1", one for each operand slot.
    FormHeaderUiModel(
      fieldId = "header$index",
      label = context.getString(title),
    ).id("header" + index).addTo(this)
  }

  private fun operandList(index: Int, selectedOption: String?, error: String? = null) {
    // The id joins the index and the title, so index 1 with a null title gives "operand1_null". A
    // new title therefore gives a new row identity.
    FormListExtendedUiModel(
      label = null,
      title = selectedOption,
      error = error,
      selectionCallback = {
        operandCallback.invoke(index)
      },
    ).id("operand$index" + "_$selectedOption").addTo(this)
  }

  private fun persistent(model: AdvAlertEditModel) {
    // Each option pairs the string form of the persistence flag with its label.
    val persistentOptions = listOf(
      "false" to context.getString(R.string.adv_alert_edit_triggers_once),
      "true" to context.getString(R.string.adv_alert_edit_triggers_once_per_bar),
    )
    // first throws if the string form of isPersistent matches neither "true" nor "false".
    val currentOption = persistentOptions.first { (persistent, _) ->
      (model.isPersistent.toString() == persistent)
    }
    FormListExtendedUiModel(
      label = context.getString(R.string.adv_alert_edit_triggers),
      title = currentOption.second,
      selectionCallback = {
        persistentCallback.invoke(model.isPersistent.toString(), persistentOptions)
      },
    ).id("persistent").addTo(this)
  }

  private fun space(addIf: Boolean = true) {
    // The counter advances even when addIf is false, so every call uses up one id.
    spaceId += 1
    SpaceModel(steps = 2).id("space", spaceId).addIf(addIf, this)
  }

  override fun buildModels(model: AdvAlertEditModel) {
    instrumentWithTimeframe(model)
    space()
    operandHeader(0, R.string.adv_alert_operand_title_when)
    // Indexes 0 and 1 are read directly, so operands must hold at least two entries or this throws
    // IndexOutOfBoundsException.
    operand(model.operands[0], model, 0)
    operandHeader(1, R.string.adv_alert_operation_crossing)
    operand(model.operands[1], model, 1)
    persistent(model)
    space()
    alertExpiration(model)
    space()
    // Three spacers in a row leave a wider gap before the color row than the single spacers
    // elsewhere.
    space()
    space()
    color(model)
    space()
    note(model)
    space()
    backgroundRestrictions()
  }
}
