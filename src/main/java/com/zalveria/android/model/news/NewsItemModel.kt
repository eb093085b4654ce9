/*
 * Holds one news entry whose identity rests only on source, title and link.
 */
package com.zalveria.android.model.news

import java.util.Date
import kotlin.math.min

data class NewsItemModel(
    val source: String,
    val title: String,
    val link: String,
    val description: String? = null,
    val date: Date? = null,
    val image: String? = null,
    val sourceImage: String? = null,
    val bookmarked: Boolean = false,
) {
    /**
     * Items that differ only in description, date, images or bookmarked still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsItemModel) return false

        if (source != other.source) return false
        if (title != other.title) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

    /**
     * Shows at most the first 15 characters of the title, or the whole title if it is shorter.
     */
    override fun toString(): String = title.substring(0, min(title.length, 15))
}
