/*
 * Joins a non-empty query onto a link string with a leading &.
 */
package app.deeplink

fun StringBuilder.appendQuery(query: String) {
    if (query.length > 0) {
        append("&")
        append(query)
    }
}
