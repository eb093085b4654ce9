package com.zalveria.android.util

import android.os.Build
import android.text.Html

// Returns the first src attribute value that ends with 'g' (e.g. .png, .jpg) and contains no tag brackets.
fun getImageUrl(content: String?): String? {
    if (content != null) {
        var result: String? = null
        var startPosition = content.indexOf("src=\"")

        // A match at index 0 stops the loop, so a src attribute at the very start of content is
        // never read.
        while (startPosition > 0) {
            try {
                startPosition += 5
                // The end is the first g" after the opening quote, so "image.png" gives a span
                // ending in g.
                val endPosition = content.indexOf("g\"", startPosition)
                if (endPosition > startPosition) {
                    result = content.substring(startPosition, endPosition + 1)
                    // A span holding < or > ran past its own attribute, so the search moves on.
                    if (!result.contains("<") && !result.contains(">")) break
                    result = null
                }

                startPosition = content.indexOf("src=\"", startPosition)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()

                return null
            }
        }

        return result
    }
    return null
}

fun getPlainDescription(description: String): String {
    var result = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
        else -> Html.fromHtml(description)
    }.toString()

    // Replace non-breaking spaces and object replacement characters (left by images) with plain spaces
    result = result
        .replace(oldValue = "\u00A0", newValue = " ")
        .replace(oldValue = "\uFFFC", newValue = " ")

    // Comment markers that survive the HTML conversion are replaced with a space.
    return result.replace("(<!--(.*?)-->)".toRegex(), " ").trim()
}
