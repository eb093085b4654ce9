package com.zalveria.android.util.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

val Context.clipboardManager: ClipboardManager
    @JvmName("clipboardManagerOf") get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

fun Context.getClipboardManager(): ClipboardManager = clipboardManager

fun ClipboardManager.hasTextValue(): Boolean = !textValue.isNullOrEmpty()

/** The text of the first clip item, or null when the clipboard holds none. */
val ClipboardManager.textValue: CharSequence?
    get() = primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text

fun ClipboardManager.putText(text: CharSequence) {
    setPrimaryClip(ClipData.newPlainText(null, text))
}
