/*
 * Adapts a Java regex Matcher to Kotlin's MatchResult; next() searches the same input again with a
 * fresh matcher from the following position.
 */
package unnamed

import java.util.regex.Matcher
import kotlin.text.MatchResult

internal class RegexMatchResult(
    val matcher: Matcher,
    val input: CharSequence
) : MatchResult {

    override val range: IntRange
        get() = matcher.start() until matcher.end()

    override val groups: RegexMatchGroupCollection = RegexMatchGroupCollection(this)
    override val groupValues: List<String> get() {
        if (groupList == null) {
            groupList = GroupList(this)
        }
        return groupList!!
    }
    var groupList: GroupList? = null

    override fun next(): RegexMatchResult? {
        // An empty match steps one character ahead so next() cannot return it again; an empty
        // match at 4 resumes at 5.
        val nextIndex = (if (matcher.end() == matcher.start()) 1 else 0) + matcher.end()
        if (nextIndex > input.length) return null

        val nextMatch = matcher.pattern().matcher(input)
        if (!nextMatch.find(nextIndex)) return null

        return RegexMatchResult(nextMatch, input)
    }
}
