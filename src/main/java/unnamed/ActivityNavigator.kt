/*
 * Top-level helpers that build dialogs, toasts and a popup menu, plus one helper that subscribes
 * to the user session. Most helpers create their UI and show it at once. loginRequiredDialog
 * returns its builder without showing it, and showCopiedToast shows nothing on API 33 and above.
 * The two input dialogs share a pattern. The positive button's click listener is replaced in the
 * show listener, so the dialog stays open until the callback has run. In the decimal dialog it
 * also stays open until the input validates and parses.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.HandlerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.MaxLinesInputFilter
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.setupIcons
import com.zalveria.android.util.inputfilter.MinMaxInputValidator
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The positive button has a null listener, so pressing it only dismisses the dialog.
 */
fun showExchangeLockDialog(context: Context, exchangeName: String) {
    AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.exchange_trading_country_lock, exchangeName))
        .setPositiveButton(R.string.continue_, null)
        .create()
        .show()
}

fun showExchangeUnsupportedDialog(context: Context, exchangeName: String) {
    AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.exchange_trading_not_supported, exchangeName))
        .setPositiveButton(R.string.continue_, null)
        .create()
        .show()
}

/**
 * Show an error dialog to a user with option to copy the error to the clipboard
 *
 * @param context A context for creating the dialog.
 * @param error The error to show.
 */
fun showErrorDialog(context: Context, error: Throwable) {
    // Falls back to a generic text when the throwable has no message. In that case the copy button
    // copies nothing, because only a non-null message is copied.
    AlertDialog.Builder(context)
        .setTitle(R.string.error_title)
        .setMessage(error.message ?: context.getString(R.string.something_went_wrong))
        .setPositiveButton(R.string.ok, null)
        .setNegativeButton(R.string.menu_layout_copy) { _, _ ->
            error.message?.let { message ->
                context.copyToClipboard(message)
            }
        }
        .setOnDismissListener { }
        .create()
        .show()
}

/**
 * onConfirm runs only from the confirm button. Cancel just dismisses.
 */
fun showClosePositionDialog(context: Context, onConfirm: () -> Unit) {
    AlertDialog.Builder(context)
        .setTitle(R.string.position_btn_close)
        .setMessage(R.string.position_market_order_message)
        .setPositiveButton(R.string.confirm) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.cancel, null)
        .create()
        .show()
}

/**
 * Shows a long toast on API levels below 33, posting it to the main thread when called from another thread.
 */
fun showCopiedToast(context: Context, textRes: Int = R.string.copied_to_clipboard) {
    if (Build.VERSION.SDK_INT < 33) {
        // On the main thread the toast is shown at once and the function returns. Otherwise it is
        // posted to the main looper, because a toast needs a thread with a Looper.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            Toast.makeText(context, textRes, Toast.LENGTH_LONG).show()
            return
        }
        HandlerCompat.createAsync(Looper.getMainLooper()).post {
            Toast.makeText(context, textRes, Toast.LENGTH_LONG).show()
        }
    }
}

fun showNewAlertPopup(
    activity: FragmentActivity,
    anchor: View,
    gravity: Int,
    instrumentId: InstrumentId?,
    price: BigDecimal?,
    screen: Analytics.Screen
) {
    val menu = PopupMenu(activity, anchor, gravity)
    menu.menuInflater.inflate(R.menu.menu_new_alert_list_popup, menu.menu)
    menu.setupIcons(anchor.context)
    // Clicks go to MenuItemClickHandler together with the instrument and price, and either of
    // these may be null.
    menu.setOnMenuItemClickListener(MenuItemClickHandler(activity, instrumentId, price, screen, 3))
    menu.show()
}

fun observeUserSession(
    parentLifecycle: Lifecycle,
    context: Context,
    userManager: UserManager
): SubscriptionHandle {
    // Transforms the user state stream, then wraps the result as a Single, delivers it on the UI
    // main-thread scheduler and hands it to a consumer that holds the lifecycle and context. The
    // caller gets back the handle it can use to cancel the subscription.
    val source = TransformedObservable(
        userManager.userState,
        FunctionAdapter(UserStateFunctions(22), 17),
        2
    )
    val single = SingleFromObservable(ElementObservable(source, 1), 0)
        .observeOn(UiSchedulers.mainThread())
    return single.subscribe(
        ConsumerAdapter(LifecycleContextFunctions(21, parentLifecycle, context), 1),
        ErrorConsumerAdapter(UserStateFunctions(23))
    )
}

fun loginRequiredDialog(
    activity: Activity,
    messageRes: Int,
    loginLauncher: LoginLauncher
): AlertDialog.Builder {
    // The message string is resolved right away from the resource id.
    val message = activity.getString(messageRes)
    // The builder is returned unshown so the caller can change it before showing. Continue passes
    // loginLauncher and the activity to DialogClickHandler, and later only dismisses.
    return AlertDialog.Builder(activity)
        .setTitle(R.string.loginRequired)
        .setMessage(message)
        .setNegativeButton(R.string.later, null)
        .setPositiveButton(R.string.continue_, DialogClickHandler(4, loginLauncher, activity))
}

fun showDecimalInputDialog(
    context: Context,
    value: BigDecimal,
    title: Int,
    min: Int?,
    max: Int?,
    decimalPlaces: Int?,
    onSet: (value: BigDecimal) -> Unit
) {
    // The validator uses the same nullable bounds and scale that control the field below.
    val inputValidator = MinMaxInputValidator(min, max, decimalPlaces)
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text_decimal, null)
    val layout = view.findViewById<TextInputLayout>(R.id.edit_text_container)
    // The range hint appears only when max is set. For example, min 1 and max 10 show "1 - 10".
    max?.let {
        layout.helperText = "$min - $max"
    }
    val editTextView = layout.findViewById<EditText>(R.id.edit_text)
    // decimalPlaces must be non-null here. The value is rounded half-even and shown without
    // exponent notation. With 2 places, 2.345 shows "2.34" and 2.355 shows "2.36".
    val initialText = value.setScale(decimalPlaces!!, RoundingMode.HALF_EVEN).toPlainString()
    editTextView.setText(initialText)
    editTextView.maxLines = 1
    // With fractional places, both '.' and ',' are accepted as separators. setRawInputType asks
    // for a decimal keyboard without replacing the key listener.
    if (decimalPlaces > 0) {
        editTextView.keyListener =
            DigitsKeyListener.getInstance("0123456789.,")
        editTextView.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
    } else {
        editTextView.keyListener =
            DigitsKeyListener.getInstance("0123456789")
        editTextView.inputType = InputType.TYPE_CLASS_NUMBER
    }
    // Places the cursor after the prefilled text.
    editTextView.setSelection(initialText.length)
    editTextView.addTextChangedListener(ErrorClearingTextWatcher(layout, 0))
    val dialog = AlertDialog.Builder(context)
        .setView(view)
        .setTitle(title)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.save, null)
        .create()
        .apply {
            // Opens the soft keyboard as soon as the dialog window appears.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    dialog.setOnShowListener {
        // Only dismiss the dialog in the Positive button listener to avoid dismissing
        // when the input is invalid,
        // override the listener for the Positive button to avoid dismissing before onSet callback
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val input = editTextView.text.toString()
            // If validation fails or safeBigDecimal returns null, nothing happens and the dialog
            // stays open for a correction. On success the callback runs first, then the keyboard
            // closes and the dialog is dismissed.
            if (inputValidator.validate(input, layout)) {
                val parsedValue = safeBigDecimal(input)
                if (parsedValue != null) {
                    onSet(parsedValue)
                    dismissKeyboard(editTextView)
                    dialog.dismiss()
                }
            }
        }
    }
    dialog.show()
}

fun showTextInputDialog(
    context: Context,
    initialValue: String?,
    title: Int,
    max: Int,
    maxLines: Int,
    onSet: (value: String) -> Unit
) {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null)
    val layout = view.findViewById<View>(R.id.edit_text_container) as TextInputLayout
    val editTextView = layout.findViewById<EditText>(R.id.edit_text).apply {
        setText(initialValue)
        // Places the cursor at the end, or at 0 when there is no initial value.
        setSelection(initialValue?.length ?: 0)
        setMaxLines(maxLines)
        inputType =
            InputType.TYPE_CLASS_TEXT
        // The multi-line flags are added only when more than one line is allowed.
        if (maxLines > 1) {
            inputType =
                inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
        }
        // Replaces any existing filters, so input is capped at max characters and maxLines lines.
        filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(max),
            MaxLinesInputFilter(maxLines)
        )
        addTextChangedListener(ErrorClearingTextWatcher(layout, 1))
    }
    val dialog = AlertDialog.Builder(context)
        .setView(view)
        .setTitle(title)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.save, null)
        .create()
        .apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    dialog.setOnShowListener {
        // Only dismiss the dialog in the Positive button listener,
        // override the listener for the Positive button to avoid dismissing before onSet callback
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // There is no validation here. Null text becomes an empty string, so onSet always
            // receives a string.
            val input = editTextView.text?.toString().orEmpty()
            onSet(input)
            dismissKeyboard(editTextView)
            dialog.dismiss()
        }
    }
    dialog.show()
}
