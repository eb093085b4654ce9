/*
 * Fills in and toggles a placeholder made of an image, a title, a subtitle and one optional
 * button, with the group held in groupEmptyList. Each binding overload first shows the group, then
 * sets the image and texts, and finally hides the button or shows it with a click action. hide()
 * undoes this by hiding the group and both buttons. The overload that takes a title resource id
 * resolves that id to a string and passes it to the String overload. setupErrorLayout makes the
 * button copy the message to the clipboard. The View extension finds the same widgets by id and
 * never touches the group's visibility.
 */
package com.zalveria.android.util

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalveria.android.R
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.putText
import unnamed.EmptyListLayoutBinding
import unnamed.HiddenFromJava
import unnamed.showCopiedMessage

private fun copyTextOnClick(button: Button, text: String, view: View) {
    button.context.clipboardManager.putText(text)
    button.context.showCopiedMessage()
}

fun EmptyListLayoutBinding.hide() {
    groupEmptyList.visibility = View.GONE
    button.visibility = View.GONE
    buttonRetry.visibility = View.GONE
}

@HiddenFromJava
fun View.setupEmptyListLayout(@DrawableRes image: Int, @StringRes title: Int, @StringRes subtitle: Int = 0) {
    this.requireViewById<ImageView>(R.id.empty_list_image).setImageResource(image)
    this.requireViewById<TextView>(R.id.empty_list_title).setText(title)
    // A subtitle of 0 means no subtitle and clears the text, because 0 is never a valid resource
    // id.
    if (subtitle == 0) this.requireViewById<TextView>(R.id.empty_list_subtitle).setText("")
    else this.requireViewById<TextView>(R.id.empty_list_subtitle).setText(subtitle)
    this.requireViewById<Button>(R.id.button).visibility = View.GONE
}

fun EmptyListLayoutBinding.setupEmptyListLayout(
    @DrawableRes image: Int,
    @StringRes title: Int,
    @StringRes subtitle: Int = 0,
) {
    groupEmptyList.visibility = View.VISIBLE
    emptyListImage.setImageResource(image)
    emptyListTitle.setText(title)
    if (subtitle == 0) emptyListSubtitle.text = ""
    else emptyListSubtitle.setText(subtitle)
    button.visibility = View.GONE
}

fun EmptyListLayoutBinding.setupEmptyListLayout(
    @DrawableRes image: Int,
    @StringRes title: Int,
    subtitle: String?
) {
    val titleResolved = root.context.getString(title)
    setupEmptyListLayout(image, titleResolved, subtitle)
}

fun EmptyListLayoutBinding.setupEmptyListLayout(
    @DrawableRes image: Int,
    title: String,
    subtitle: String?,
    buttonText: String? = null,
    buttonAction: (() -> Unit)? = null
) {
    groupEmptyList.visibility = View.VISIBLE
    emptyListImage.setImageResource(image)
    emptyListTitle.text = title
    if (subtitle == null) emptyListSubtitle.text = ""
    else emptyListSubtitle.text = subtitle
    // If there is text but no action, the button's visibility stays as it was. If there is an
    // action but no text, the button is hidden.
    if (buttonText == null) button.visibility = View.GONE
    if (buttonText != null && buttonAction != null) {
        button.visibility = View.VISIBLE
        button.text = buttonText
        button.setOnClickListener { buttonAction.invoke() }
    }
}

fun EmptyListLayoutBinding.setupErrorLayout(
    @DrawableRes image: Int,
    @StringRes title: Int,
    message: String?
) {
    groupEmptyList.visibility = View.VISIBLE
    emptyListImage.setImageResource(image)
    emptyListTitle.setText(title)
    emptyListSubtitle.text = message ?: ""
    if (message == null) {
        button.visibility = View.GONE
    } else {
        button.visibility = View.VISIBLE
        // Copies the error message to the clipboard
        button.setOnClickListener { copyTextOnClick(button, message, it) }
    }
}
