/*
 * Builds snackbars anchored to a view, each with a drawable background and a restyled action
 * button. Resource overloads resolve the string and delegate to the String overloads. The error
 * variants add up to ten text lines and a copy action that puts the message, or a throwable's
 * stack trace, on the clipboard. The two fixed-message helpers build on errorSnack and then swap
 * its action for a dismiss button. The callback extension adapts optional lambdas to the Material
 * callback API.
 */
package com.zalveria.android.util

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R.drawable
import com.zalveria.android.R.string
import com.zalveria.android.R.style
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.putText

/**
 * Passed to Snackbar as a custom duration in milliseconds rather than one of the LENGTH_
 * constants.
 */
private const val ERROR_SNACK_DURATION_MILLIS = 10_000

/**
 * Each call adds another callback instead of replacing earlier ones, and a null lambda turns that
 * event into a no-op.
 */
fun Snackbar.callback(onShown: (() -> Unit)? = null, onDismissed: ((event: Int) -> Unit)? = null): Snackbar {
    val callback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {

        override fun onShown(transientBottomBar: Snackbar?) {
            onShown?.invoke()
        }

        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            onDismissed?.invoke(event)
        }
    }
    // The cast hands the result back as a Snackbar so calls can keep chaining.
    return addCallback(callback) as Snackbar
}

/**
 * Calling setAction again replaces the copy action that errorSnack set, so this snackbar shows
 * only the dismiss button.
 */
fun View.somethingWentWrongSnack(duration: Int = ERROR_SNACK_DURATION_MILLIS): Snackbar =
    errorSnack(string.something_went_wrong, duration).apply {
        // An empty action still dismisses the snackbar when clicked
        setAction(string.snackbar_dismis_button) { }
    }

/**
 * As above, the dismiss action replaces the copy action set by errorSnack.
 */
fun View.invalidClipboardContent(duration: Int = Snackbar.LENGTH_SHORT): Snackbar =
    errorSnack(string.invalid_clipboard_content, duration).apply {
        // An empty action still dismisses the snackbar when clicked
        setAction(string.snackbar_dismis_button) { }
    }

/**
 * Reaches the action button through the snackbar's FrameLayout and its first LinearLayout child.
 * If the hierarchy differs, a failed cast yields null and the button keeps its default style.
 */
private fun Snackbar.actionText() {
    ((view as? FrameLayout)?.getChildAt(0) as? LinearLayout)?.findViewById<Button>(R.id.snackbar_action)?.run {
        isAllCaps = true
        setTextAppearance(style.TextAppearance_Snackbar_Action)
    }
}

/**
 * Does nothing when the text view is missing or is not a TextView.
 */
private fun Snackbar.setMaxLines(maxLines: Int) {
    view.findViewById<View>(R.id.snackbar_text)?.let { textView ->
        (textView as? TextView)?.run {
            this.maxLines = maxLines
        }
    }
}

fun View.snack(@StringRes msgResId: Int, duration: Int = Snackbar.LENGTH_LONG,
               @DrawableRes backgroundResId: Int = drawable.snackbar_light): Snackbar =
    snack(context.getString(msgResId), duration, backgroundResId)

fun View.errorSnack(@StringRes msgResId: Int, duration: Int = ERROR_SNACK_DURATION_MILLIS,
                    @DrawableRes backgroundResId: Int = drawable.snackbar_error): Snackbar =
    errorSnack(context.getString(msgResId), duration, backgroundResId)

fun View.snack(msg: String, duration: Int = Snackbar.LENGTH_LONG,
               @DrawableRes backgroundResId: Int = drawable.snackbar_light): Snackbar =
    Snackbar.make(this, msg, duration).apply {
        // Replaces the default Material background with the given drawable.
        view.background = ContextCompat.getDrawable(context, backgroundResId)
        actionText()
    }

fun View.errorSnack(msg: String, duration: Int = ERROR_SNACK_DURATION_MILLIS,
                    @DrawableRes backgroundResId: Int = drawable.snackbar_error): Snackbar =
    snack(msg, duration, backgroundResId).apply {
        setMaxLines(10)
        // The copy button copies the whole message, even when the shown text is cut off at ten
        // lines.
        setAction(string.copy) { context.clipboardManager.putText(msg) }
    }

fun View.errorSnack(error: Throwable, duration: Int = ERROR_SNACK_DURATION_MILLIS,
                    @DrawableRes backgroundResId: Int = drawable.snackbar_error): Snackbar {
    // A throwable with a null message falls back to the generic error snackbar, which has only a
    // dismiss action. Otherwise the copy action copies the text of the full stack trace,
    // not just the shown message.
    return error.message?.let { message ->
        snack(message, duration, backgroundResId).apply {
            setMaxLines(10)
            setAction(string.copy) { context.clipboardManager.putText(error.stackTraceToString()) }
        }
    } ?: somethingWentWrongSnack(duration)
}
