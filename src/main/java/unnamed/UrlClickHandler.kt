/*
 * Opens URLs from a text view and parses or prints dates, with isHelpMode steering both. For
 * links, help mode starts WebViewActivity with the URL and a Help mode extra, while other modes
 * hand the URL to CustomTabLauncher. For parsing, the text is scanned ahead from the current
 * position to choose a week, ordinal or calendar format: extended formats in help mode and basic
 * ones otherwise. Formatting always prints the calendar form, in the same extended or basic style.
 */
package unnamed

import android.content.Intent
import android.widget.TextView

import com.zalveria.android.feature.webview.WebViewActivity

import java.io.IOException
import java.text.ParsePosition

class UrlClickHandler(
    @JvmField val isHelpMode: Boolean,
) : TextViewBinder, UrlClickListener, PrintParseElement, TextParser {
    /**
     * The item is ignored, and only the flag decides.
     */
    override fun matches(item: FilterItem): Boolean {
        return isHelpMode
    }

    override fun setText(textView: TextView, url: String) {
        if (isHelpMode) {
            val context = textView.context
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("mode", WebViewMode.Help)
            context.startActivity(intent)
        } else {
            val context = textView.context
            CustomTabLauncher.openUrl(context, url)
        }
    }

    override fun parse(
        text: CharSequence,
        cb: CacheEditor,
        attributes: FormatAttributes
    ): Any? {
        val len = text.length
        // The editor's position must be a ParsePosition, or the cast throws.
        val p: ParsePosition = cb.position as ParsePosition
        val i = p.index
        // length of the date part, up to a '/' or 'T' if present
        var end = len - i
        var count = 0
        // Scanning starts one past the index, so a leading sign is never counted as a dash.
        var pos = i + 1
        while (pos < len) {
            val ch = text[pos]
            if (ch != '-') {
                // A '/' or 'T' cuts the date part short, so dashes after it are not counted.
                if (ch == '/' || ch == 'T') {
                    end = pos - i
                    break
                }
                // 'W' marks a week date
                if (ch == 'W') {
                    return if (isHelpMode) {
                        IsoDateFormats.extendedWeekDate.parse(text, cb) as net.time4j.e
                    } else {
                        IsoDateFormats.basicWeekDate.parse(text, cb) as net.time4j.e
                    }
                }
            } else {
                count++
            }
            pos++
        }
        return if (isHelpMode) {
            // a single dash separates the year from the day-of-year
            if (count == 1) {
                IsoDateFormats.extendedOrdinalDate.parse(text, cb) as net.time4j.e
            } else {
                IsoDateFormats.extendedCalendarDate.parse(text, cb) as net.time4j.e
            }
        } else {
            // three digits after the (optionally signed) year mean a day-of-year
            val first = text[i]
            // For "2012123", end is 7 and 7 - 4 = 3, so it is ordinal, while "20121231" gives 4,
            // so it is calendar. A signed year is taken to span six characters.
            if ((if (first == '+' || first == '-') end - 6 else end - 4) == 3) {
                IsoDateFormats.basicOrdinalDate.parse(text, cb) as net.time4j.e
            } else {
                IsoDateFormats.basicCalendarDate.parse(text, cb) as net.time4j.e
            }
        }
    }

    @Throws(IOException::class)
    override fun format(
        value: Any,
        sb: StringBuilder,
        attributes: FormatAttributes
    ): Any? {
        val date = value as net.time4j.e
        val pp = (if (isHelpMode) IsoDateFormats.extendedCalendarDate else IsoDateFormats.basicCalendarDate)
        pp.print(pp.extract(date, attributes), sb, attributes, true)
        // The output goes only into sb.
        return null
    }

    override fun isEnabled(): Boolean {
        return isHelpMode
    }
}
