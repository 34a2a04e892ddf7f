/*
 * Wraps the parts of a string matched by a case-insensitive regular expression in HTML bold and
 * colored font tags, for later HTML rendering. The search term is compiled as the pattern itself,
 * so its special characters act as regex syntax and the markup comes from its capturing groups. On
 * a bad pattern or an out-of-range index, the original string is returned unchanged.
 */
package kr.co.dralero.valrazo.presentation.util

import logging.Logger
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

fun String.highlightMatches(
    searchTerm: String?
): String {
    if (searchTerm == null) {
        return this
    }

    return try {
        val pattern = Pattern.compile("(?i)$searchTerm")
        val matcher = pattern.matcher(this)
        val sb = StringBuffer()
        while (matcher.find()) {
            val replacement = StringBuilder()
            for (i in 1..matcher.groupCount()) {
                val code = "#1cbaba"
                val group = matcher.group(i)

                replacement.apply {
                    append("<b><font color='$code'>")
                    append(group)
                    append("</font></b>")
                }

                // Copies the text between one group's end and the next group's start, so
                // "(ab).(cd)" on "abxcd" gives the tagged "ab", then "x", then the tagged "cd".
                if (i < matcher.groupCount() && matcher.end(i) < matcher.end()) {
                    replacement.append(
                        this.substring(
                            matcher.end(i),
                            matcher.start(i + 1)
                        )
                    )
                }
            }
            // quoteReplacement keeps any $ or backslash in the matched text from being read as a
            // group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement.toString()))
        }
        matcher.appendTail(sb)
        return sb.toString()

    } catch (e: PatternSyntaxException) {
        Logger.logError(e)
        this
    } catch (e: StringIndexOutOfBoundsException) {
        Logger.logError(e)
        this
    }
}
