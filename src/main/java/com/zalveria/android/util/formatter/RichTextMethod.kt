/*
 * Selects Compose AnnotatedString or Android Spanned output for rich-text formatters.
 */
package com.zalveria.android.util.formatter

enum class RichTextMethod {
    Compose,
    Spannable,
    ;
}
