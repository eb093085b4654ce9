/*
 * Builds a name for a copy as "base (n)", where n is above every ordinal already used by the
 * target or by entries of strings that share the same base. For target "Report (3)" and strings
 * ["Report (5)"], the base is "Report". The target lifts the ordinal to 4 and the list lifts it to
 * 6, giving "Report (6)".
 */
package com.zalveria.android.util

import android.text.TextUtils
import java.util.regex.Pattern

fun createOrdinalCopy(target: String, strings: List<String>): String {
    val in_brackets_Pattern = Pattern.compile(".*\\((\\d*?)\\)")
    val in_brackets_With_Name_Pattern = Pattern.compile("(.*?) *\\(\\d*\\)")
    val in_brackets_Matcher = in_brackets_Pattern.matcher(target)

    val in_brackets_With_Name_Matcher = in_brackets_With_Name_Pattern.matcher(target)
    val replacePart =
        if (in_brackets_With_Name_Matcher.find())
            in_brackets_With_Name_Matcher.group(1)
        else
            target

    // Lowest ordinal, so "Report" with no matches becomes "Report (2)".
    var maxOrdinal = 2

    if (in_brackets_Matcher.find()) {
        val group: String = in_brackets_Matcher.group(1)
        // Empty brackets such as "Report ()" leave the ordinal unchanged.
        if (group.isNotEmpty() && TextUtils.isDigitsOnly(group)) {
            maxOrdinal = group.toInt() + 1
        }
    }


    // Quoting makes brackets or dots in the base match literally.
    val patternWithTargetName = Pattern.compile(Pattern.quote(replacePart) + " \\((\\d*?)\\)")

    for (string in strings) {
        val matcher = patternWithTargetName.matcher(string)
        if (matcher.find()) {
            val group: String = matcher.group(1)
            if (group.isNotEmpty() && TextUtils.isDigitsOnly(group)) {
                maxOrdinal = maxOrdinal.coerceAtLeast(group.toInt() + 1)
            }
        }
    }
    return "$replacePart ($maxOrdinal)"
}
