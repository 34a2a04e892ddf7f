/*
 * Bundles a total count, a nullable cursor string and a nullable exception, so one value can carry
 * both.
 */
package app.vote.model

data class PagingResultEntity(
    val totalCount: Int,
    val pagingCursor: String?,
    val exception: Exception?
)
