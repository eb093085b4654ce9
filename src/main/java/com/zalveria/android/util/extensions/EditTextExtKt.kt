/*
 * Connects an EditText to keyboard and text events. It handles the done action, replaces text
 * while keeping focus with the cursor at the end, focuses without opening the soft keyboard, and
 * registers a watcher that reports the finished text.
 */
package com.zalveria.android.util.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun EditText.setImeOnDoneListener(onDonePressed: () -> Unit) {
    setOnEditorActionListener { _, actionId: Int, event: KeyEvent? ->
        // The enter key is consumed on both press and release, the action fires on release only
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                onDonePressed()
            }
            return@setOnEditorActionListener true
        }
        // Reached when no event is attached or the key is not enter, for example when the soft
        // keyboard sends the done action directly; any other action returns false and stays
        // unhandled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDonePressed()
            return@setOnEditorActionListener true
        }
        false
    }
}

fun EditText.setTextSkipFocus(text: CharSequence) {
    val hadFocus = this.hasFocus()
    if (hadFocus) {
        this.clearFocus()
    }
    this.setText(text)
    // Focus is restored only if the field had it before the text was replaced.
    if (hadFocus) {
        this.requestFocus()
        // Moves the cursor after the new text, for example to index 3 for "abc".
        this.setSelection(this.length())
    }
}

fun EditText.requestFocusWithoutKeyboard() {
    // Soft input is off only while requestFocus runs, so this focus change opens no keyboard but
    // later taps still do.
    setShowSoftInputOnFocus(false)
    requestFocus()
    setShowSoftInputOnFocus(true)
}

/**
 * Returns the registered watcher, so the caller can keep it for removeTextChangedListener.
 */
inline fun EditText.afterTextChanged(crossinline afterTextChanged: (String) -> Unit) =
    object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {}

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {}

        override fun afterTextChanged(editable: Editable) {
            afterTextChanged.invoke(editable.toString())
        }
    }.also { watcher: TextWatcher ->
        addTextChangedListener(watcher)
    }
