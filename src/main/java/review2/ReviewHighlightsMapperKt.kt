/*
 * Builds ReviewHighlights from the DTO, passing both lists through as the same references without
 * filtering.
 */
package review2

fun ReviewHighlightsDto.toHighlights(): ReviewHighlights = ReviewHighlights(
    good = good,
    bad = bad
)
