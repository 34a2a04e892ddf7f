package color.check

/**
 * The page of a make-up lab product search: totalCount results in all, count of them in this page,
 * which starts at offset and holds at most limit.
 */
data class Pagination(
    val totalCount: Int,
    val limit: Int,
    val offset: Int,
    val count: Int,
)
