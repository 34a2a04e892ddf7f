/*
 * Holds a notice with an optional title and subtitle and a list of description lines.
 */
package app.vote.model

data class VoteNoticeEntity(
    val title: String?,
    val subTitle: String?,
    val descriptions: List<String>
)
