/*
 * Domain form of ReviewHighlightsDto, holding the same nested integer lists for good and bad;
 * either list may be null.
 */
package review2

data class ReviewHighlights(
    val good: List<List<Int>>?,
    val bad: List<List<Int>>?
)
